package app.billedit;

import app.actions.DelayTask;
import app.bills.BillRecord;
import app.updates.AdapterUpdateTask;
import app.list.TransferAdapter;
import logging.ErrorLogger;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Runnable with two behaviours chosen by constructor: mode 0 loads records into the shared list,
 * mode 1 refreshes the transfer list.
 */
public final class ListLoadTask implements Runnable {

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Buffered records or adapter list source.
     */
    public final ArrayList list;

    /**
     * Source host fragment.
     */
    public final GroupSummaryFragment group;

    /**
     * Creates a list loader task.
     *
     * @param group source host fragment
     * @param list buffered bill records
     */
    public ListLoadTask(GroupSummaryFragment group, ArrayList list) {
        super();
        // The two-argument constructor always selects record loading.
        this.mode = 0;
        this.group = group;
        this.list = list;
    }

    /**
     * Creates an adapter refresh task for the transfer list.
     *
     * @param group source host fragment
     * @param list buffered bill records
     * @param model scheduler model reference
     */
    public ListLoadTask(GroupSummaryFragment group, ArrayList list, DelayTask model) {
        super();
        // The three-argument constructor always selects the transfer refresh; the DelayTask
        // argument is not kept.
        this.mode = 1;
        this.group = group;
        this.list = list;
    }

    /**
     * Dispatches to the mode-specific behavior.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ListLoadTask.loadRecords(this.group, this.list);
                return;
            default:
                ListLoadTask.refreshTransfers(this.list, this.group);
                return;
        }
    }

    /**
     * Reloads the records of the current group when the saved data changed.
     *
     * @param group host fragment
     * @param list destination list container
     */
    private static void loadRecords(GroupSummaryFragment group, ArrayList list) {
        // Records are reloaded only when a save happened after lastLoaded; otherwise the list
        // keeps its contents.
        if (!BillRecord.isSaveStale(group.lastLoaded)) {
            return;
        }
        // Cleared before adding so a reload replaces rather than appends.
        list.clear();
        list.addAll(BillRecord.loadAll(group.getContext(), group.pageGroup));
    }

    /**
     * Refreshes the transfer adapter, or builds it when it is missing.
     *
     * @param list buffered bill records
     * @param group host fragment
     */
    private static void refreshTransfers(ArrayList list, GroupSummaryFragment group) {
        try {
            // An existing transfer adapter is only notified; a placeholder is replaced by a
            // freshly built one with the shared list.
            if (group.transfersRecycler.getAdapter() instanceof TransferAdapter) {
                group.transfersRecycler.getAdapter().notifyDataSetChanged();
                return;
            }
            else {
                AppUtils.loadAdapter(group.getActivity(), group.transfersRecycler, new AdapterUpdateTask(group, list, 19, false));
                return;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex, new StringBuilder("BTP360: "), "sampleAppCodeBTP");
        }
    }
}
