/*
 * Interpolates between two Matrix values entry by entry over their nine values, and also writes
 * the fraction to host.imageScale. It returns the same tempMatrix on every call, so a kept result
 * changes on the next evaluate.
 */
package fab;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] startValues;
    public final float[] endValues;
    public final Matrix tempMatrix;
    public final FloatingButtonHost host;

    public MatrixEvaluator(FloatingButtonHost host) {
        super();
        this.host = host;
        startValues = new float[9];
        endValues = new float[9];
        tempMatrix = new Matrix();
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        var startMatrix = (Matrix)startValue;
        var endMatrix = (Matrix)endValue;
        host.imageScale = fraction;
        float[] from = startValues;
        startMatrix.getValues(from);
        float[] to = endValues;
        endMatrix.getValues(to);

        for(int i = 0; i < 9; ++i) {
            float target = to[i];
            float origin = from[i];
            // Overwrites the end values in place: origin 1, target 3 and fraction 0.25 give 1.5.
            to[i] = origin + fraction * (target - origin);
        }

        Matrix result = tempMatrix;
        result.setValues(to);
        return result;
    }
}
