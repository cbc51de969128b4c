package fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps host.animState at 1 while running and at 0 after the end, and clears currentAnimator at
 * the end.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public boolean cancelled;
    public final FloatingButtonHost host;

    public VisibilityAnimatorListener(FloatingButtonHost host, boolean visible) {
        super();
        this.host = host;
        this.visible = visible;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        host.animState = 0;
        host.currentAnimator = null;
        // A cancelled run still resets the host state but skips the final button call.
        if (!cancelled) {
            host.button.internalSetVisibility((visible ? 8 : 4), visible);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        host.button.internalSetVisibility(0, visible);
        host.animState = 1;
        host.currentAnimator = animator;
        // Reset at start so one listener can serve repeated runs.
        cancelled = false;
    }
}
