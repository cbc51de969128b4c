/*
 * Animator listener that, when its animation ends, cancels what is left on the label and animates
 * it back to full size and opacity over one second. It then hands itself to a FadeListener for the
 * next step. The task and activity are stored here but not used by these methods.
 */
package ads;

import android.animation.Animator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.anim.FadeListener;
import ui.AppActivity;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final BooleanTask task;
    public final TextView label;
    public final AppActivity activity;

    public FadeOutListener(TextView label, BooleanTask task, AppActivity activity) {
        this.label = label;
        this.activity = activity;
        this.task = task;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        View view = this.label;
        try {
            view.animate().cancel();
            // Cancelling first keeps the restore from merging with an animation still running on
            // the same view.
            view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(1000).setInterpolator(new DecelerateInterpolator()).setListener(new FadeListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeat, start and cancel do nothing.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }
}
