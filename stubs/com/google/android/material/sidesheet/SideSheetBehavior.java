// Stand-in for Material's SideSheetBehavior (newer than material 1.2.1): the sheet state, its edge
// delegate, drag helper, sizes and view, and the state changes the app's runnables call.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** Edge delegate (left or right sheet). */
    public SheetDelegate sheetDelegate;
    /** State: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int state = 5;
    public ViewDragHelper viewDragHelper;
    /** Hide friction. */
    public float hideFriction = 0.1F;
    /** Child width. */
    public int childWidth;
    /** Parent width. */
    public int parentWidth;
    /** Parent inner edge. */
    public int parentInnerEdge;
    /** Inner margin. */
    public int innerMargin;
    public WeakReference<V> viewRef;

    /** Moves the sheet to 3 (expanded) or 5 (hidden). */
    public final void setState(int state) {
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            setStateInternal(state);
        } else {
            startSettling(view, state, false);
        }
    }

    /** Takes the state and shows or hides the sheet view for it. */
    public final void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            view.setVisibility(state == 5 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Slides the child toward the state's offset, or moves it there at once. */
    public final void startSettling(View child, int state, boolean releasing) {
        int left;
        if (state == 3) {
            left = sheetDelegate.getExpandedOffset();
        } else if (state == 5) {
            left = sheetDelegate.getHiddenOffset();
        } else {
            throw new IllegalArgumentException("Invalid state to get outer edge offset: " + state);
        }
        ViewDragHelper helper = viewDragHelper;
        if (helper != null && (releasing ? helper.settleCapturedViewAt(left, child.getTop()) : helper.smoothSlideViewTo(child, left, child.getTop()))) {
            // Material then hands the target state to its settling tracker; this stub only records
            // state 2, so nothing moves on to the target state.
            setStateInternal(2);
        } else {
            ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
            setStateInternal(state);
        }
    }
}
