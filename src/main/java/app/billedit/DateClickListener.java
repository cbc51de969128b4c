package app.billedit;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;

import java.util.Date;

/**
 * Click listener that opens a date picker for the range start (mode 0) or end (any other mode).
 */
public final class DateClickListener implements View.OnClickListener {

    /**
     * Context for the date picker.
     */
    public final Context context;

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Source host fragment.
     */
    public final GroupSummaryFragment group;

    /**
     * Creates a date picker click listener.
     *
     * @param group source host fragment
     * @param context Android context
     * @param mode selects the mode-specific behavior
     */
    public DateClickListener(GroupSummaryFragment group, Context context, int mode) {
        super();
        this.mode = mode;
        this.group = group;
        this.context = context;
    }

    /**
     * Opens the picker for either the start or end date.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final GroupSummaryFragment group = this.group;
                group.getClass();
                // The picker opens on the current start; the callback gets mode 1, which
                // DateSetListener treats as the start date.
                Date date = new Date(group.epochStart);
                Context context = this.context;
                AppUtils.showDatePicker(context, date, new DateSetListener(group, context, 1));
                return;
            }
            default:
                DateClickListener.pickEndDate(this.group, this.context);
                return;
        }
    }

    /**
     * Opens the picker for the end date.
     *
     * @param group host fragment
     * @param context Android context
     */
    private static void pickEndDate(GroupSummaryFragment group, Context context) {
        group.getClass();
        // The callback gets mode 0, which DateSetListener treats as the end date.
        Date date = new Date(group.epochEnd);
        AppUtils.showDatePicker(context, date, new DateSetListener(group, context, 0));
    }

}
