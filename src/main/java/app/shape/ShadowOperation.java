package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.shadow.ShadowPainter;

/**
 * One recorded shadow step, drawn with the given transform, painter and alpha.
 */
public abstract class ShadowOperation {
	public static final Matrix identityMatrix = new Matrix();

	public final Matrix matrix = new Matrix();

	public abstract void draw(Matrix transform, ShadowPainter shadowPainter, int shadowAlpha, Canvas canvas);
}
