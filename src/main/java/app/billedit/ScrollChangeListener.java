package app.billedit;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.threading.TaskRunner;

/**
 * Scroll listener that hands each new scroll offset to a background task with the hiding threshold
 * and label.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * Source host fragment.
     */
    public final BillEditFragment fragment;

    /**
     * Host activity reference.
     */
    public final ui.AppActivity activity;

    /**
     * Scroll distance in pixels from which the photo icon hides and shows.
     */
    public final int threshold;

    /**
     * Target text label.
     */
    public final TextView label;

    /**
     * Creates a scroll listener.
     *
     * @param fragment owning fragment
     * @param activity activity reference
     * @param threshold scroll distance in pixels
     * @param label changed label
     */
    public ScrollChangeListener(BillEditFragment fragment, ui.AppActivity activity, int threshold, TextView label) {
        super();
        this.fragment = fragment;
        this.activity = activity;
        this.threshold = threshold;
        this.label = label;
    }

    /**
     * Updates the expense scroll position label.
     */
    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.getClass();

        // A new task is created per scroll event, so fast scrolling queues one task per call.
        final ScrollVisibilityTask task = new ScrollVisibilityTask(this.fragment, scrollY, this.threshold, this.label);
        TaskRunner.execute(this.activity, null, task);
    }
}
