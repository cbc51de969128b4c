package app.shape;

import android.view.View;

import chip.MultiModeOutlineProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShadowOutline extends OutlineStrategy {
	public boolean usingFallback = false;
	public float cornerRadius = 0;
	
	/**
	 * The outline provider is installed once, at construction, and bound to this strategy.
	 */
	public ShadowOutline(NavigationView view) {
		setupOutline(view);
	}
	
	private void setupOutline(View view) {
		view.setOutlineProvider(new MultiModeOutlineProvider(this, 1));
	}

	@Override
	public final void applyToView(NavigationView view) {
		// The default radius is the top-right corner size, or 0 when there is no shape.
		float newCornerRadius = 0.0f;
		if (shapeAppearance != null && this.bounds != null) {
			newCornerRadius = this.shapeAppearance.getTopRightCornerSize().getCornerSize(this.bounds);
		}
		cornerRadius = newCornerRadius;
		boolean fitsNewBounds = false;
		if (!this.bounds.isEmpty()) {
			ShapeAppearanceModel shapeAppearanceModel = this.shapeAppearance;
			if (shapeAppearanceModel != null) {
				fitsNewBounds = shapeAppearanceModel.isRoundRect(this.bounds);
			}
		}
		// A shape with one rounded pair of corners is drawn as a round rect whose flat side is pushed past the bounds
		if (!fitsNewBounds && !this.bounds.isEmpty() && this.shapeAppearance != null && this.shadowEnabled && !this.shapeAppearance.isRoundRect(this.bounds) && this.shapeAppearance.getTopLeftCorner() instanceof RoundedCornerTreatment && this.shapeAppearance.getTopRightCorner() instanceof RoundedCornerTreatment && this.shapeAppearance.getBottomRightCorner() instanceof RoundedCornerTreatment && this.shapeAppearance.getBottomLeftCorner() instanceof RoundedCornerTreatment) {
			float topLeftCorner = this.shapeAppearance.getTopLeftCornerSize().getCornerSize(this.bounds);
			float topRightCorner = this.shapeAppearance.getTopRightCornerSize().getCornerSize(this.bounds);
			float bottomLeftCorner = this.shapeAppearance.getBottomLeftCornerSize().getCornerSize(this.bounds);
			float bottomRightCorner = this.shapeAppearance.getBottomRightCornerSize().getCornerSize(this.bounds);
			// Both left corners are zero and the right ones are equal, so the left edge moves out. For
			// example, left 100 with corner 16 becomes 84. The other branches grow top, right or
			// bottom the same way.
			if (topLeftCorner == 0.0f && bottomLeftCorner == 0.0f && topRightCorner == bottomRightCorner) {
				this.bounds.set(this.bounds.left - topRightCorner, this.bounds.top, this.bounds.right, this.bounds.bottom);
				this.cornerRadius = topRightCorner;
				fitsNewBounds = true;
			} else if (topLeftCorner == 0.0f && topRightCorner == 0.0f && bottomLeftCorner == bottomRightCorner) {
				this.bounds.set(this.bounds.left, this.bounds.top - bottomLeftCorner, this.bounds.right, this.bounds.bottom);
				this.cornerRadius = bottomLeftCorner;
				fitsNewBounds = true;
			} else if (topRightCorner == 0.0f && bottomRightCorner == 0.0f && topLeftCorner == bottomLeftCorner) {
				this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right + topLeftCorner, this.bounds.bottom);
				this.cornerRadius = topLeftCorner;
				fitsNewBounds = true;
			} else if (bottomLeftCorner == 0.0f && bottomRightCorner == 0.0f && topLeftCorner == topRightCorner) {
				this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom + topLeftCorner);
				this.cornerRadius = topLeftCorner;
				fitsNewBounds = true;
			}
		}
		// The bounds were changed in place. A later call sees the enlarged rect unless the bounds
		// are set again.
		this.usingFallback = fitsNewBounds;
		// Outline clipping is on exactly when the fallback round rect is used and clipEnabled is
		// off. Otherwise the view is fully redrawn instead.
		view.setClipToOutline(!shouldClip());
		if (shouldClip()) {
			view.invalidate();
		} else {
			view.invalidateOutline();
		}
	}

	@Override
	public final boolean shouldClip() {
		// Returns false only for the round-rect fallback when clipping was not requested.
		return !this.usingFallback || this.clipEnabled;
	}
}
