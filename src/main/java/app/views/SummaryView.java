package app.views;

/**
 * The split difference line of the bill editor: the label that shows it and its presenter.
 */
public final class SummaryView {
    /**
     * Both fields are untyped and start null. Callers cast them.
     */
    public Object presenter;
    public Object label;
}
