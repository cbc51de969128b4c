package app.billedit;

import android.content.Context;
import android.widget.TextView;

import ads.DateCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Receives a picked date and stores it as the range end (mode 0) or start (any other mode), then
 * forces a summary recompute.
 */
public final class DateSetListener implements DateCallback {

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Source host fragment.
     */
    public final GroupSummaryFragment group;

    /**
     * Context used to format the chosen date.
     */
    public final Context context;

    /**
     * Creates a date picker callback.
     *
     * @param group source host fragment
     * @param context Android context
     * @param mode selects the mode-specific behavior
     */
    public DateSetListener(GroupSummaryFragment group, Context context, int mode) {
        super();
        this.mode = mode;
        this.group = group;
        this.context = context;
    }

    /**
     * Applies the chosen date to the start or end filter.
     */
    @Override
    public final void onDateChosen(Date date) {
        switch (this.mode) {
            case 0:
                final GroupSummaryFragment endSummary = this.group;
                endSummary.getClass();
                // The range is not validated, so an end before the start is stored as chosen.
                endSummary.epochEnd = date.getTime();
                endSummary.endDateView.setText(AppUtils.formatDate(this.context, Long.toString(endSummary.epochEnd)));
                // Forced so the adapter takes the new range even if no data was saved; the empty
                // list is only used if the adapter must be built.
                endSummary.updateAdapters(null, true, new ArrayList());
                return;
            default:
                final GroupSummaryFragment startSummary = this.group;
                startSummary.getClass();
                startSummary.epochStart = date.getTime();
                startSummary.startDateView.setText(AppUtils.formatDate(this.context, Long.toString(startSummary.epochStart)));
                startSummary.updateAdapters(null, true, new ArrayList());
                return;
        }
    }
}
