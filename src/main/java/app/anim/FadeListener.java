package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ads.FadeOutListener;
import app.calculator.ResultScreen;
import app.util.AppUtils;

/**
 * Ends a short fade: when the fade-out animation ends, the view fades back in. Kind tells what
 * the target is (8: the calculator screen, whose display faded; 3: a FadeOutListener's pulsing hint label).
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public FadeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only kind 3 is handled separately; every other kind, 8 included, treats target as a
        // ResultScreen.
        switch (this.kind) {
            case 3:
                // The hint label has grown back: pulse again, which rechecks whether it still shows.
                FadeOutListener fadeOutListener = (FadeOutListener) this.target;
                // Each end starts the next pulse, so the repetition runs through this listener.
                AppUtils.pulseHint(fadeOutListener.label, fadeOutListener.task, fadeOutListener.activity);
                return;
            default:
                // The fade-in runs once: with this listener still set, its end would fade again.
                ((ResultScreen) this.target).display.animate().setListener(null);
                ((ResultScreen) this.target).display.animate().alpha(1.0f).setDuration(50);
        }
    }
}
