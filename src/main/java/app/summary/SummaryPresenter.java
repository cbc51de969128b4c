package app.summary;

/**
 * Ties a SummaryView to the bill edit fragment whose bill it sums up.
 */
public final class SummaryPresenter {
    public Object fragment;
}
