package ads;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import events.ScreenLink;
import app.ui.fragments.CodeListFragment;
import app.ui.fragments.SecondaryListFragment;
import app.ui.fragments.ThirdListFragment;
import app.links.HostLink;
import q0.EmptyStateListener;

/**
 * Animator listener whose behavior is set by kind; start and repeat do nothing for every kind.
 */
public final class AnimationListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    /**
     * These private methods are never called here.
     */
    private void noOpA(Animator animator) {
    }

    private void noOpB(Animator animator) {
    }

    private void noOpC(Animator animator) {
    }

    private void noOpD(Animator animator) {
    }

    private void noOpE(Animator animator) {
    }

    private void noOpF(Animator animator) {
    }

    private void noOpG(Animator animator) {
    }

    private void noOpH(Animator animator) {
    }

    private void noOpI(Animator animator) {
    }

    private void noOpJ(Animator animator) {
    }

    private void noOpK(Animator animator) {
    }

    private void noOpL(Animator animator) {
    }

    private void noOpM(Animator animator) {
    }

    private void noOpN(Animator animator) {
    }

    private void noOpO(Animator animator) {
    }

    public AnimationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
            // On cancel, kinds 2 to 4 reset the placeholder scale like on end, so an interrupted
            // animation still leaves the view at full width.
            case 2:
                CodeListFragment codeListFragment = (CodeListFragment) ((EmptyStateListener) this.target).owner;
                codeListFragment.blankLayout.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 3:
                SecondaryListFragment secondaryListFragment = (SecondaryListFragment) ((HostLink) this.target).owner;
                secondaryListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 4:
                ThirdListFragment thirdListFragment = (ThirdListFragment) ((ScreenLink) this.target).owner;
                thirdListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.target;
                try {
                    // Stopping any running animation before hiding keeps a later one from showing
                    // the view again.
                    textView.animate().cancel();
                    textView.setVisibility(8);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                View view = (View) this.target;
                try {
                    view.animate().cancel();
                    // The return animation runs once: without this listener its end starts it again.
                    view.animate().setListener(null);
                    // Returns the view to unscaled, unrotated form after the first animation ends.
                    view.animate().scaleX(1.0f).scaleY(1.0f).rotation(0.0f).setInterpolator(new DecelerateInterpolator());
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                CodeListFragment codeListFragment = (CodeListFragment) ((EmptyStateListener) this.target).owner;
                codeListFragment.blankLayout.animate().setListener(null);
                codeListFragment.blankLayout.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 3:
                SecondaryListFragment secondaryListFragment = (SecondaryListFragment) ((HostLink) this.target).owner;
                secondaryListFragment.placeholderView.animate().setListener(null);
                secondaryListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            case 4:
                ThirdListFragment thirdListFragment = (ThirdListFragment) ((ScreenLink) this.target).owner;
                thirdListFragment.placeholderView.animate().setListener(null);
                thirdListFragment.placeholderView.animate().scaleX(1.0f).setInterpolator(new BounceInterpolator());
                return;
            default:
                ((ImageView) this.target).animate().setListener(null);
                ((ImageView) this.target).animate().alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
}
