// Stand-in for Material's SheetDelegate (side sheets, newer than material 1.2.1): the edge-specific
// geometry a SideSheetBehavior asks of its left or right delegate.
package com.google.android.material.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Declares only abstract methods for a side sheet's offsets, edges, margins and release decisions;
 * it holds no state, so each value comes from a subclass.
 */
public abstract class SheetDelegate {
    public abstract int getExpandedOffset();

    public abstract void adjustMargin(ViewGroup.MarginLayoutParams params, int position, int margin);

    public abstract int getHiddenOffset();

    public abstract int getInnerEdge();

    public abstract int getMinPosition();

    public abstract int getOuterEdge(View view);

    public abstract int getParentEdge(CoordinatorLayout layout);

    public abstract int getSheetEdge();

    public abstract boolean isExpandingVelocity(float velocity);

    public abstract boolean isReleasedNearHidden(View view);

    public abstract boolean isSwipeSignificant(float xVelocity, float yVelocity);

    public abstract int getEdgeMargin(ViewGroup.MarginLayoutParams params);

    public abstract float getSlideOffset(int position);

    public abstract boolean shouldHide(View view, float velocity);

    public abstract int getMargin(ViewGroup.MarginLayoutParams params);

    public abstract void setMargin(ViewGroup.MarginLayoutParams params, int margin);
}
