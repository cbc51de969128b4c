/*
 * Animates a side sheet's edge margin from a start value down to zero as a ValueAnimator runs,
 * writing each value through the behavior's sheet delegate.
 */
package ui.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.sidesheet.SheetDelegate;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
        public final SideSheetBehavior behavior;
        public final ViewGroup.MarginLayoutParams params;
        public final int startMargin;
        public final View view;

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            SheetDelegate delegate = behavior.sheetDelegate;

            float animationFraction = animation.getAnimatedFraction();
            // For example, startMargin 40 at fraction 0.25 gives 30, and fraction 1 gives 0.
            int margin = AnimationUtils.lerp(startMargin, 0, animationFraction);
            delegate.setMargin(params, margin);
            // Changing the layout params fields alone does not lay the view out again.
            view.requestLayout();
        }

        public SideSheetAnimatorUpdater(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int startMargin, View view) {
            this.behavior = behavior;
            this.params = params;
            this.startMargin = startMargin;
            this.view = view;
        }
    }
