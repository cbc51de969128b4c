/*
 * Adds a line to the stored end point in untransformed coordinates, inverting the given matrix
 * into the inherited scratch matrix.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineOperation extends PathOperation {
	public float endX;
	public float endY;
	
	@Override
	public final void apply(Matrix matrix, Path path) {
		final Matrix inverse = this.matrix;
		matrix.invert(inverse);
		path.transform(inverse);
		path.lineTo(endX, endY);
		path.transform(matrix);
	}
}
