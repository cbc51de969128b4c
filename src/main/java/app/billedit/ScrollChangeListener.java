package app.billedit;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.threading.TaskRunner;

/**
 * Scroll listener that hands each new scroll offset to a background task with the host's position
 * and label.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * Source host fragment.
     */
    public final BillEditFragment host;

    /**
     * Host activity reference.
     */
    public final ui.AppActivity activity;

    /**
     * Zero-based display position.
     */
    public final int position;

    /**
     * Target text label.
     */
    public final TextView label;

    /**
     * Creates a scroll listener.
     *
     * @param host owning fragment
     * @param activity activity reference
     * @param position change position
     * @param label changed label
     */
    public ScrollChangeListener(BillEditFragment host, ui.AppActivity activity, int position, TextView label) {
        super();
        this.host = host;
        this.activity = activity;
        this.position = position;
        this.label = label;
    }

    /**
     * Updates the expense scroll position label.
     */
    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.host.getClass();

        // A new task is created per scroll event, so fast scrolling queues one task per call.
        final ScrollVisibilityTask task = new ScrollVisibilityTask(this.host, scrollY, this.position, this.label);
        TaskRunner.execute(this.activity, null, task);
    }
}
