/*
 * Replays one recorded line as an edge shadow: the line is laid flat along the x axis with its
 * length as width, and a copy of the caller's transform moves and turns it back into place.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * Draws the edge shadow of one recorded line, from (startX, startY) to the line's end point.
 */
public final class LineShadowOperation extends ShadowOperation {
	public final LineOperation operation;
	public final float startX;
	public final float startY;

	public LineShadowOperation(LineOperation operation, float startX, float startY) {
		this.operation = operation;
		this.startX = startX;
		this.startY = startY;
	}

	@Override
	public final void draw(Matrix transform, ShadowRenderer shadowPainter, int shadowAlpha, Canvas canvas) {
		float height = operation.endY - startY;
		float width = operation.endX - startX;
		// A zero-height rect as wide as the line is long; from (0,0) to (3,4) it is 5 wide.
		RectF rect = new RectF(0, 0, (float) Math.hypot(height, width), 0);
		Matrix edgeTransform = new Matrix(transform);
		edgeTransform.preTranslate(startX, startY);
		// Pre-concatenation makes the turn act on the rect first, then the move to the start
		// point, then the caller's transform.
		edgeTransform.preRotate(getAngle());
		shadowPainter.drawEdgeShadow(canvas, edgeTransform, rect, shadowAlpha);
	}

	// The line's heading in degrees.
	public final float getAngle() {
		// From (0,0) to (3,3) the slope is 1, giving 45 degrees.
		return (float) Math.toDegrees(Math.atan((operation.endY - startY) / (operation.endX - startX)));
	}
}
