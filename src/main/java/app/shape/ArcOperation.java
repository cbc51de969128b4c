/*
 * Appends an arc to a path in its untransformed space: the path is mapped back through the inverse
 * transform, the arc is added over the stored oval, then the path is mapped forward again.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcOperation extends PathOperation {
	/**
	 * Scratch oval shared by all instances and refilled on each apply.
	 */
	public static final RectF tempRect = new RectF();
	
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	
	public float startAngle;
	public float sweepAngle;
	
	public ArcOperation(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	@Override
	public final void apply(Matrix transform, Path path) {
		Matrix inverse = matrix;
		transform.invert(inverse);
		path.transform(inverse);
		tempRect.set(left, top, right, bottom);
		path.arcTo(tempRect, startAngle, sweepAngle, false);
		path.transform(transform);
	}
}
