package app.billedit;

import android.app.Activity;

import app.actions.DelayTask;
import app.bills.BillRecord;
import app.list.BalanceAdapter;
import logging.ErrorLogger;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Runnable that refreshes the balance summary list, building its adapter first if the recycler
 * still holds a placeholder.
 */
public final class AdapterRefreshTask implements Runnable {

    /**
     * Flag indicating whether a full reload should be forced.
     */
    public final boolean forceReload;

    /**
     * Buffered list of billing records supplied to the adapter.
     */
    public final ArrayList items;

    /**
     * Source host fragment.
     */
    public final GroupSummaryFragment group;

    /**
     * Creates an adapter refresh task.
     *
     * @param group source host fragment
     * @param forceReload whether to force a reload
     * @param items buffered bill records
     * @param model scheduler model reference
     */
    public AdapterRefreshTask(
            GroupSummaryFragment group,
            boolean forceReload,
            ArrayList items,
            DelayTask model
    ) {
        super();
        this.group = group;
        this.forceReload = forceReload;
        this.items = items;
    }

    /**
     * Refreshes the summary adapter or rebuilds it when it is not present yet.
     */
    @Override
    public final void run() {
        final ArrayList items = this.items;
        final GroupSummaryFragment group = this.group;
        try {
            // Any adapter other than BalanceAdapter, such as the initial placeholder, is replaced
            // by one built from the buffered items.
            if (!(group.summaryRecycler.getAdapter() instanceof BalanceAdapter)) {
                AppUtils.loadAdapter(group.getActivity(), group.summaryRecycler, new AdapterLoader(group, items));
                return;
            }

            BalanceAdapter adapter;
            try {
                adapter = (BalanceAdapter) group.summaryRecycler.getAdapter();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            final boolean forceReload = this.forceReload;
            try {
                // A forced reload copies the fragment's current date range into the adapter and
                // recomputes, ignoring the save counter.
                if (forceReload) {
                    adapter.startTime = group.epochStart;
                    adapter.endTime = group.epochEnd;
                    adapter.computeBalances(group.getActivity());
                    return;
                }

                // Without forcing, balances are recomputed only when data was saved since the
                // adapter's last refresh; otherwise nothing changes.
                if (BillRecord.isSaveStale(adapter.lastRefresh)) {
                    // Records the counter before computing so the same save does not trigger a
                    // second recompute.
                    adapter.lastRefresh = BillRecord.saveCounter;
                    adapter.computeBalances((Activity) adapter.context);
                    return;
                }

                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex, new StringBuilder("BTP350: "), "sampleAppCodeBTP");
        }
    }
}
