/*
 * Outline strategy that always reports clipping and redraws the view only once a shape is set and
 * the bounds are non-empty.
 */
package app.shape;

import com.google.android.material.navigation.NavigationView;

public final class InvalidatingOutline extends OutlineStrategy {
	@Override
	public final void applyToView(NavigationView view) {
		if(shapeAppearance != null && !bounds.isEmpty()) {
			view.invalidate();
		}
	}
	
	@Override
	public final boolean shouldClip() {
		return true;
	}
}
