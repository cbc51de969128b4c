/*
 * In mode 0, start makes the button visible with fromUser, sets animState to 2 and records the
 * animator, and end resets them to 0 and null. In mode 1, an uncancelled end sets the scroller's
 * state from its final animated value. In mode 2, start shows the view when flag is true and end
 * hides it when flag is false. Each callback casts target by mode, so the target type must match
 * the constructor used.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import q0.FastScroller;

/**
 * One listener for three target types, chosen by constructor: mode 0 takes a FloatingButtonHost, 1
 * a FastScroller, 2 a View. flag means fromUser in mode 0, visibility in mode 2 and cancellation in
 * mode 1.
 */
public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public boolean flag;
    public final Object target;

    public MultiModeAnimatorListener(View view, boolean visible){
        super();
        this.mode = 2;
        this.flag = visible;
        this.target = view;
    }

    public MultiModeAnimatorListener(FloatingButtonHost host, boolean fromUser) {
        super();
        this.mode = 0;
        this.target = host;
        this.flag = fromUser;
    }

    public MultiModeAnimatorListener(FastScroller host){
        super();
        this.mode = 1;
        this.target = host;
        this.flag = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch(mode){
            case 0:
                super.onAnimationCancel(animator);
                break;
            case 1:
                // A cancel is followed by an end callback, which then only clears this flag so the
                // next run is handled normally.
                this.flag = true;
                break;
            case 2:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch(mode){
            case 0:{
                FloatingButtonHost buttonHost = (FloatingButtonHost)target;
                // Reset even after a cancel, unlike mode 1.
                buttonHost.animState = 0;
                buttonHost.currentAnimator = null;
                break;
            }
            case 1:
                if (this.flag) {
                    this.flag = false;
                } else {
                    FastScroller fastScroller = (FastScroller)target;
                    // The animated value must be a Float; 0 sets animationState and the scroller
                    // state to 0, any other value sets animationState to 2 and redraws the host
                    // view.
                    if ((float)fastScroller.animator.getAnimatedValue() == 0.0F) {
                        fastScroller.animationState = 0;
                        fastScroller.setState(0);
                    } else {
                        fastScroller.animationState = 2;
                        fastScroller.hostView.invalidate();
                    }
                }
                break;
            case 2:{
                boolean visible = this.flag;
                if (!visible) {
                    View view = (View)target;
                    // INVISIBLE, not GONE, so the view keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(mode){
            case 0:{
                FloatingButtonHost buttonHost = (FloatingButtonHost)target;
                boolean fromUser = this.flag;
                buttonHost.button.internalSetVisibility(View.VISIBLE, fromUser);
                buttonHost.animState = 2;
                buttonHost.currentAnimator = animator;
                break;
            }
            case 1:
                super.onAnimationStart(animator);
                break;
            case 2: {
                boolean visible = this.flag;
                if (visible) {
                    View view = (View)target;
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
