/*
 * Replays one recorded arc as a corner shadow, passing its bounds and angles to the ShadowRenderer
 * under the caller's transform and alpha.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * Draws the corner shadow of one recorded arc.
 */
public final class ArcShadowOperation extends ShadowOperation {
	public final ArcOperation operation;

	public ArcShadowOperation(ArcOperation operation) {
		this.operation = operation;
	}

	@Override
	public final void draw(Matrix transform, ShadowRenderer shadowPainter, int shadowAlpha, Canvas canvas) {
		// The arc's oval bounds, rebuilt from the four stored edges on each draw.
		RectF rect = new RectF(operation.left, operation.top, operation.right, operation.bottom);
		shadowPainter.drawCornerShadow(canvas, transform, rect, shadowAlpha, operation.startAngle, operation.sweepAngle);
	}
}
