/*
 * Records path steps and matching shadow steps while tracking a pen position and a heading angle.
 * applyTo replays the path steps in order onto a path through one matrix, and reset clears both
 * lists for reuse.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePathBuilder {
	
	public final ArrayList<PathOperation> operations = new ArrayList<>();
	
	public final ArrayList<ShadowOperation> shadowOperations = new ArrayList<>();
	
	public float startY;
	public float currentX;
	public float currentY;
	public float currentAngle;
	public float endAngle;
	
	public ShapePathBuilder() {
		// Starts at y 0 heading 270 with zero sweep, so endAngle is 270.
		reset(0, 270, 0);
	}
	
	public final void rotateTo(float toAngle) {
		if(currentAngle == toAngle) return;
		// Sweep is the forward turn: 270 to 0 gives (0-270+360)%360 = 90 and records an arc only
		// in the shadow list; 0 to 270 gives 270, which is over 180, so nothing is recorded and
		// currentAngle stays.
		float sweepAngle = (toAngle - currentAngle + 360) % 360;
		if(sweepAngle > 180) return;
		ArcOperation op = new ArcOperation(currentX, currentY, currentX, currentY);
		op.startAngle = currentAngle;
		op.sweepAngle = sweepAngle;
		shadowOperations.add(new ArcShadowOperation(op));
		currentAngle = toAngle;
	}
	
	public final void applyTo(Matrix matrix, Path path) {
		ArrayList<PathOperation> ops = operations;
		int size = ops.size();
		for(int i = 0; i < size; i++) {
			ops.get(i).apply(matrix, path);
		}
	}
	
	public final void lineTo(float x, float y) {
		LineOperation op = new LineOperation();
		op.endX = x;
		op.endY = y;
		operations.add(op);
		LineShadowOperation shadowOp = new LineShadowOperation(op, currentX, currentY);
		float connectAngle = shadowOp.getAngle() + 270;
		float newAngle = shadowOp.getAngle() + 270;
		// The turn to the new segment's heading is recorded before the segment itself, so shadow
		// steps stay in drawing order.
		rotateTo(connectAngle);
		shadowOperations.add(shadowOp);
		this.currentAngle = newAngle;
		currentX = x;
		currentY = y;
	}
	
	public final void reset(float startY, float shadowStartAngle, float shadowSweepAngle) {
		this.startY = startY;
		currentX = 0;
		currentY = startY;
		this.currentAngle = shadowStartAngle;
		this.endAngle = ((shadowStartAngle + shadowSweepAngle) % 360);
		operations.clear();
		shadowOperations.clear();
	}
}
