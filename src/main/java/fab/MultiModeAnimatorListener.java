package fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import q0.FastScroller;

/**
 * One listener for three target types, chosen by constructor: mode 0 takes a FloatingButtonHost, 1
 * a FastScroller, 2 a View. flag means visibility in modes 0 and 2 and cancellation in mode 1.
 */
public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public boolean flag;
    public final Object target;

    public MultiModeAnimatorListener(View view, boolean which){
        super();
        this.mode = 2;
        this.flag = which;
        this.target = view;
    }

    public MultiModeAnimatorListener(FloatingButtonHost host, boolean which) {
        super();
        this.mode = 0;
        this.target = host;
        this.flag = which;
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
                // Animator sends onAnimationEnd after a cancel, so the flag makes that end skip
                // its state change once.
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
            // Mode 0 resets host state even after a cancel.
            case 0:{
                FloatingButtonHost host1 = (FloatingButtonHost)target;
                host1.animState = 0;
                host1.currentAnimator = null;
                break;
            }
            case 1:
                if (this.flag) {
                    // Clearing the flag lets the next run end normally.
                    this.flag = false;
                } else {
                    FastScroller host2 = (FastScroller)target;
                    // The animator must produce Float values. A final value of 0 sets state 0, and
                    // any other value sets state 2 and redraws.
                    if ((float)host2.animator.getAnimatedValue() == 0.0F) {
                        host2.animationState = 0;
                        host2.setState(0);
                    } else {
                        host2.animationState = 2;
                        host2.hostView.invalidate();
                    }
                }
                break;
            case 2:{
                boolean visible = this.flag;
                // A hidden view becomes INVISIBLE only after the animation ends, keeping its
                // layout space while it runs.
                if (!visible) {
                    View view = (View)target;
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
                FloatingButtonHost host1 = (FloatingButtonHost)target;
                boolean visible = this.flag;
                host1.button.internalSetVisibility(0, visible);
                // Mode 0 marks the run with animState 2, whereas VisibilityAnimatorListener uses
                // 1. Both reset it to 0 at the end.
                host1.animState = 2;
                host1.currentAnimator = animator;
                break;
            }
            case 1:
                super.onAnimationStart(animator);
                break;
            case 2: {
                boolean visible = this.flag;
                // The view is made visible before a show animation starts, so it is on screen for
                // the whole run.
                if (visible) {
                    View view = (View)target;
                    view.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
