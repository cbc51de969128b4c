/*
 * Animates the elevation of host.shapeDrawable from its current value to a target the subclass
 * gives in getTargetSize. The first update while not running captures start and target and sets
 * running. Later updates interpolate between them, and the end callback writes the target and
 * clears running so the next animation captures fresh values. Written values are truncated to
 * whole numbers, and nothing is written while shapeDrawable is null.
 */
package fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

public abstract class HostSizeAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final ShadowHost host;
    public boolean running;
    public float startValue;
    public float targetValue;

    public HostSizeAnimator(ShadowHost host) {
        super();
        this.host = host;
    }

    public abstract float getTargetSize();

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Truncation toward zero: a target of 6.7 is written as 6.0.
        float newValue = (float)((int)this.targetValue);
            MaterialShapeDrawable current = host.shapeDrawable;
            if (current != null) {
                current.setElevation(newValue);
            }
        running = false;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (!running) {
            MaterialShapeDrawable shape = host.shapeDrawable;
            float shadowSizeStart;
            if (shape == null) {
                // With no drawable the start is taken as 0.
                shadowSizeStart = 0.0F;
            } else {
                shadowSizeStart = shape.getElevation();
            }

            startValue = shadowSizeStart;
            targetValue = getTargetSize();
            this.running = true;
        }
        float startValue = this.startValue;
        float delta = this.targetValue - startValue;
        float animatedFraction = animator.getAnimatedFraction();
        // Linear step, then truncated: start 2, target 8 and fraction 0.25 give 3.5, written as 3.
        float newValue = (float)(int)(delta * animatedFraction + startValue);
            MaterialShapeDrawable current = host.shapeDrawable;
            if (current != null) {
                current.setElevation(newValue);
            }
    }
}
