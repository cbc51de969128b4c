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
    public SheetDelegate u;
    /** State: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int B = 5;
    public ViewDragHelper C;
    /** Hide friction. */
    public float E = 0.1F;
    /** Child width. */
    public int F;
    /** Parent width. */
    public int G;
    /** Parent inner edge. */
    public int H;
    /** Inner margin. */
    public int I;
    public WeakReference<V> J;

    /** setState: moves the sheet to 3 (expanded) or 5 (hidden). */
    public final void w(int state) {
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        V view = J == null ? null : J.get();
        if (view == null) {
            x(state);
        } else {
            z(view, state, false);
        }
    }

    /** setStateInternal. */
    public final void x(int state) {
        if (B == state) {
            return;
        }
        B = state;
        V view = J == null ? null : J.get();
        if (view != null) {
            view.setVisibility(state == 5 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** startSettling: slides the child toward the state's offset, or moves it there at once. */
    public final void z(View child, int state, boolean releasing) {
        int left;
        if (state == 3) {
            left = u.getExpandedOffset();
        } else if (state == 5) {
            left = u.getHiddenOffset();
        } else {
            throw new IllegalArgumentException("Invalid state to get outer edge offset: " + state);
        }
        ViewDragHelper helper = C;
        if (helper != null && (releasing ? helper.settleCapturedViewAt(left, child.getTop()) : helper.smoothSlideViewTo(child, left, child.getTop()))) {
            x(2);
        } else {
            ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
            x(state);
        }
    }
}
