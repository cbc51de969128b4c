package fab;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Holds the shape drawable whose shadow the size animators move, and the resting elevation.
 */
public class ShadowHost {
    public MaterialShapeDrawable shapeDrawable;
    /**
     * The resting value; FloatingButtonHost adds its hover and press offsets on top of it.
     */
    public float elevation;
}
