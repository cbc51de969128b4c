package app.shape;

import android.view.View;

import chip.MultiModeOutlineProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class RoundRectOutline extends OutlineStrategy {
	public boolean usingFallback = false;
	public float cornerRadius = 0;
	
	/**
	 * The outline provider is installed once, at construction, and bound to this strategy.
	 */
	public RoundRectOutline(NavigationView view) {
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
			float rightCorner = this.shapeAppearance.getTopLeftCornerSize().getCornerSize(this.bounds);
			float leftCorner = this.shapeAppearance.getTopRightCornerSize().getCornerSize(this.bounds);
			float topCorner = this.shapeAppearance.getBottomLeftCornerSize().getCornerSize(this.bounds);
			float bottomCorner = this.shapeAppearance.getBottomRightCornerSize().getCornerSize(this.bounds);
			// Right and top are zero and left equals bottom, so the left edge moves out. For
			// example, left 100 with corner 16 becomes 84. The other branches grow top, right or
			// bottom the same way.
			if (rightCorner == 0.0f && topCorner == 0.0f && leftCorner == bottomCorner) {
				this.bounds.set(this.bounds.left - leftCorner, this.bounds.top, this.bounds.right, this.bounds.bottom);
				this.cornerRadius = leftCorner;
				fitsNewBounds = true;
			} else if (rightCorner == 0.0f && leftCorner == 0.0f && topCorner == bottomCorner) {
				this.bounds.set(this.bounds.left, this.bounds.top - topCorner, this.bounds.right, this.bounds.bottom);
				this.cornerRadius = topCorner;
				fitsNewBounds = true;
			} else if (leftCorner == 0.0f && bottomCorner == 0.0f && rightCorner == topCorner) {
				this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right + rightCorner, this.bounds.bottom);
				this.cornerRadius = rightCorner;
				fitsNewBounds = true;
			} else if (topCorner == 0.0f && bottomCorner == 0.0f && rightCorner == leftCorner) {
				this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom + rightCorner);
				this.cornerRadius = rightCorner;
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
