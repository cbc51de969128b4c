// Stand-in for Material's CarouselLayoutManager (newer than material 1.2.1): a horizontal list
// layout whose keyline refresh re-lays out the items.
package com.google.android.material.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** Lays the items out again. */
    public final void refreshKeylineState() {
        requestLayout();
    }
}
