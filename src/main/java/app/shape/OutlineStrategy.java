/*
 * Holds the state that view outline strategies share: a shape model, bounds, flags, and a path
 * rebuilt from them. Subclasses decide how the view is redrawn and whether it clips.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

public abstract class OutlineStrategy {
	public static final ShapeAppearancePathProvider shapes = new ShapeAppearancePathProvider();
	public ShapeAppearanceModel shapeAppearance;
	public boolean clipEnabled = false;
	public boolean shadowEnabled = false;
	public RectF bounds = new RectF();
	public final Path path = new Path();
	
	public abstract void applyToView(NavigationView view);
	
	public abstract boolean shouldClip();
	
	/**
	 * Rebuilds path from the model and bounds at full corner size. Zero width or height still
	 * passes, but inverted bounds or a missing model leave the old path in place.
	 */
	public final void updateOutline() {
		RectF bounds = this.bounds;
		if(bounds.left <= bounds.right && bounds.top <= bounds.bottom &&
		   shapeAppearance != null) {
			shapes.calculatePath(shapeAppearance, 1.0f, this.bounds, null, path);
		}
	}
}
