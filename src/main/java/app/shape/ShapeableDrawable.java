/*
 * Lets a drawable take a new shape appearance model.
 */
package app.shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeableDrawable {
	void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
