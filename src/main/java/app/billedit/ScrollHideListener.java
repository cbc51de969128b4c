package app.billedit;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Hides or shows a spinner from accumulated vertical scroll; the offset array is shared so the
 * total survives across callbacks.
 */
public final class ScrollHideListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final int[] scrollOffset;
    public final int threshold;
    public final AppCompatSpinner spinnerView;

    public ScrollHideListener(int[] iArr, int i, AppCompatSpinner appCompatSpinner, int i2) {
        this.mode = i2;
        this.scrollOffset = iArr;
        this.threshold = i;
        this.spinnerView = appCompatSpinner;
    }

    private final void onFlingEnd(RecyclerView recyclerView, int i) {
    }

    private final void onFlingStart(RecyclerView recyclerView, int i) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int currentMode = this.mode;
    }

    // Hides the spinner once scrolled past three thresholds and shows it again below half a threshold.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.mode) {
            case 0:
                int[] iArr = this.scrollOffset;
                // Scrolling up adds negative deltas, so the total falls back toward zero.
                int i3 = iArr[0] + i2;
                iArr[0] = i3;
                if (i3 > this.threshold * 3) {
                    this.spinnerView.setVisibility(View.GONE);
                    return;
                } else if (i3 >= this.threshold / 2) {
                    return;
                } else {
                    this.spinnerView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                int[] iArr2 = this.scrollOffset;
                int i4 = iArr2[0] + i2;
                iArr2[0] = i4;
                if (i4 > this.threshold * 3) {
                    this.spinnerView.setVisibility(View.GONE);
                    return;
                } else if (i4 >= this.threshold / 2) {
                    return;
                } else {
                    this.spinnerView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
