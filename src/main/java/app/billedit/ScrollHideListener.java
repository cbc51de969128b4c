/*
 * Scroll listener that hides or shows a spinner based on the running vertical scroll distance of a
 * RecyclerView. onScrolled keeps that distance in a one-element array. A hide point and a lower
 * show point leave a band where visibility does not change, so the spinner does not flicker near a
 * single edge. The state-change callbacks do nothing.
 */
package app.billedit;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;


public final class ScrollHideListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final int[] scrollOffset;
    public final int threshold;
    public final AppCompatSpinner spinnerView;

    public ScrollHideListener(int[] scrollOffset, int threshold, AppCompatSpinner spinnerView, int mode) {
        this.mode = mode;
        this.scrollOffset = scrollOffset;
        this.threshold = threshold;
        this.spinnerView = spinnerView;
    }

    private final void onFlingEnd(RecyclerView recyclerView, int newState) {
    }

    private final void onFlingStart(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    // Hides the spinner once scrolled past three thresholds and shows it again below half a threshold.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0:
                int[] offset = this.scrollOffset;
                // dy is negative when scrolling back up, so the total falls. Example with
                // threshold 100: a total of 301 hides the spinner, a total below 50 shows it, and
                // 50 to 300 keeps the current visibility.
                int total = offset[0] + dy;
                offset[0] = total;
                if (total > this.threshold * 3) {
                    this.spinnerView.setVisibility(View.GONE);
                    return;
                } else if (total >= this.threshold / 2) {
                    return;
                } else {
                    this.spinnerView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                int[] counter = this.scrollOffset;
                int scrolled = counter[0] + dy;
                counter[0] = scrolled;
                if (scrolled > this.threshold * 3) {
                    this.spinnerView.setVisibility(View.GONE);
                    return;
                } else if (scrolled >= this.threshold / 2) {
                    return;
                } else {
                    this.spinnerView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
