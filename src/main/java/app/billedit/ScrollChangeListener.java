package app.billedit;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.threading.TaskRunner;
import app.widget.ScrollListener;

/**
 * Scroll listener that hands each new scroll offset to a background task with the host's position
 * and label.
 */
public final class ScrollChangeListener implements ScrollListener {

    /**
     * Source host fragment.
     */
    public final ExpenseFragment host;

    /**
     * Host activity reference.
     */
    public final e.m_2 activity;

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
    public ScrollChangeListener(ExpenseFragment host, e.m_2 activity, int position, TextView label) {
        super();
        this.host = host;
        this.activity = activity;
        this.position = position;
        this.label = label;
    }

    /**
     * Updates the expense scroll position label.
     */
    public final void onScrolled(NestedScrollView view, int scrollY) {
        this.host.getClass();

        // A new task is created per scroll event, so fast scrolling queues one task per call.
        final ScrollUpdateTask task = new ScrollUpdateTask(this.host, scrollY, this.position, this.label);
        TaskRunner.execute(this.activity, null, task);
    }
}
