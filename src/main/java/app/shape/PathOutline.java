/*
 * Outline strategy that registers an outline provider at construction. On apply, it either clips
 * the view to its outline or redraws it, depending on clipEnabled.
 */
package app.shape;

import android.view.View;

import chip.MultiModeOutlineProvider;

import com.google.android.material.navigation.NavigationView;

public final class PathOutline extends OutlineStrategy {
	public PathOutline(NavigationView view) {
		setupOutline(view);
	}
	
	private void setupOutline(View view) {
		view.setOutlineProvider(new MultiModeOutlineProvider(this, 2));
	}
	
	@Override
	public final void applyToView(NavigationView view) {
		// Clipping to the outline is the inverse of clipEnabled.
		view.setClipToOutline(!clipEnabled);
		if(clipEnabled) {
			view.invalidate();
		} else {
			view.invalidateOutline();
		}
	}
	
	@Override
	public final boolean shouldClip() {
		return clipEnabled;
	}
}
