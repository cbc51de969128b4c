/*
 * Listens to a hide animation: start makes the button visible, sets animState to 1, records the
 * animator and clears cancelled. End resets animState and currentAnimator and, unless cancelled,
 * hides the button.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean fromUser;
    public boolean cancelled;
    public final FloatingButtonHost host;

    public VisibilityAnimatorListener(FloatingButtonHost host, boolean fromUser) {
        super();
        this.host = host;
        this.fromUser = fromUser;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        host.animState = 0;
        host.currentAnimator = null;
        if (!cancelled) {
            // GONE when fromUser, otherwise INVISIBLE.
            host.button.internalSetVisibility((fromUser ? View.GONE : View.INVISIBLE), fromUser);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        host.button.internalSetVisibility(View.VISIBLE, fromUser);
        host.animState = 1;
        host.currentAnimator = animator;
        cancelled = false;
    }
}
