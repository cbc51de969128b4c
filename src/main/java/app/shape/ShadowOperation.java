/*
 * Base for one recorded shadow step, drawn onto a canvas with a given transform, shadow renderer
 * and alpha; identityMatrix is shared by all instances.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

public abstract class ShadowOperation {
	public static final Matrix identityMatrix = new Matrix();

	public final Matrix matrix = new Matrix();

	public abstract void draw(Matrix transform, ShadowRenderer shadowPainter, int shadowAlpha, Canvas canvas);
}
