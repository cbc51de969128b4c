package app.billedit;

import android.app.Activity;
import android.content.Context;

import app.actions.DelayTask;
import app.bills.BillRecord;
import app.list.BalanceListAdapter;
import app.task.SwitchRunnable;
import app.threading.TaskRunner;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Runnable that either fans out the refresh of every list (mode 0) or refreshes the detail list
 * (any other mode).
 */
public final class GroupLoadTask implements Runnable {

    /**
     * Buffered records or adapter list source.
     */
    public final ArrayList list;

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Source host fragment.
     */
    public final GroupSummaryFragment group;

    /**
     * Delay task passed on to the follow-up tasks.
     */
    public final DelayTask model;

    /**
     * Creates a list loader task.
     *
     * @param group source host fragment
     * @param model scheduler model reference
     * @param list buffered bill records
     * @param mode selects the mode-specific behavior
     */
    public GroupLoadTask(GroupSummaryFragment group, DelayTask model, ArrayList list, int mode) {
        super();
        this.mode = mode;
        this.group = group;
        this.model = model;
        this.list = list;
    }

    /**
     * Dispatches to the mode-specific behavior.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                GroupLoadTask.scheduleRefresh(this.group, this.model, this.list);
                return;
            default:
                GroupLoadTask.refreshDetail(this.list, this.group, this.model);
                return;
        }
    }

    /**
     * Schedules the refresh of every list of the fragment.
     *
     * @param group host fragment
     * @param model scheduler model reference
     * @param list destination list container
     */
    private static void scheduleRefresh(GroupSummaryFragment group, DelayTask model, ArrayList list) {
        // Each list is refreshed only if its recycler exists, which is true only after the view
        // was created.
        if (group.transfersRecycler != null) {
            TaskRunner.execute(group.getActivity(), null, new ListLoadTask(group, list, model));
        }
        if (group.detailRecycler != null) {
            TaskRunner.execute(group.getActivity(), null, new GroupLoadTask(group, model, list, 1));
        }
        // The summary refresh is not forced, so it recomputes only when saved data is newer than
        // the adapter.
        group.updateAdapters(model, false, list);
        TaskRunner.execute(group.getActivity(), null, new SwitchRunnable(group, 11));
    }

    /**
     * Refreshes the detail adapter after rebuilding or updating it.
     *
     * @param list buffered bill records
     * @param group host fragment
     * @param model scheduler model reference
     */
    private static void refreshDetail(ArrayList list, GroupSummaryFragment group, DelayTask model) {
        try {
            // A placeholder adapter is replaced by a BalanceListAdapter built asynchronously from
            // the shared list.
            if (!(group.detailRecycler.getAdapter() instanceof BalanceListAdapter)) {
                AppUtils.loadAdapter(group.getActivity(), group.detailRecycler, new AdapterLoader(group, list, model));
                return;
            }

            final BalanceListAdapter adapter = (BalanceListAdapter) group.detailRecycler.getAdapter();
            final Context context = (Context) adapter.contextRef.get();
            // If nothing was saved since the last refresh, or the adapter's context is gone, the
            // rows are only redrawn instead of recomputing totals.
            if (!BillRecord.isSaveStale(adapter.lastRefresh) || context == null) {
                try {
                    final int itemCount = adapter.getItemCount();
                    // Notifies a change over the whole range, from position 0 for itemCount rows.
                    adapter.notifyItemRangeChanged(0, itemCount);
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            adapter.buildTotals((Activity) context);
            return;

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
