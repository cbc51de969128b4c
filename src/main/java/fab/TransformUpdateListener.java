/*
 * Each frame reads the animated Float fraction and sets the button's alpha, X and Y scale and
 * image matrix by linear interpolation. Both scale axes end at endScale from separate starts. The
 * interpolated image scale is stored on host and passed to computeImageMatrix, which fills the
 * shared matrix set on the button.
 */
package fab;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.animation.AnimationUtils;

public final class TransformUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingButtonHost host;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScale;
    public final float startScaleY;
    public final float startImageScale;
    public final float endImageScale;
    public final Matrix matrix;

    public TransformUpdateListener(FloatingButtonHost host, float startAlpha,
                            float endAlpha, float startScaleX, float endScale,
                            float startScaleY,
                            float startImageScale, float endImageScale, Matrix matrix) {
        super();
        this.host = host;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startImageScale = startImageScale;
        this.endImageScale = endImageScale;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float fraction = (Float) animation.getAnimatedValue();
        // Alpha finishes in the first fifth of the run: fraction 0.1 gives the midpoint, and from
        // 0.2 on it stays at endAlpha.
        host.button.setAlpha(AnimationUtils.lerp(startAlpha, endAlpha, Math.max(0.0F, Math.min(1.0F, (fraction - 0.0F) / 0.2F))));
        host.button.setScaleX(AnimationUtils.lerp(startScaleX, endScale, fraction));
        host.button.setScaleY(AnimationUtils.lerp(startScaleY, endScale, fraction));
        final float imageScale = AnimationUtils.lerp(startImageScale, endImageScale, fraction);
        host.imageScale = imageScale;
        host.computeImageMatrix(AnimationUtils.lerp(startImageScale, endImageScale, fraction), matrix);
        host.button.setImageMatrix(matrix);
    }
}
