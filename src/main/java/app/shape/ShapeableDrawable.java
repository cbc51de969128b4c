package app.shape;

/**
 * Implemented by drawables whose ShapeAppearanceModel can be replaced.
 */
public interface ShapeableDrawable {
	void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
