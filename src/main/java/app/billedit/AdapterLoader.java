package app.billedit;

import ads.RunnableFactory;
import ads.UiUpdateTask;
import app.actions.DelayTask;
import app.bills.BillRecord;
import app.list.BalanceAdapter;
import app.list.BalanceListAdapter;

import java.util.ArrayList;

/**
 * Builds an adapter off the UI thread and supplies the task that binds it: mode 0 builds the
 * balance summary, mode 1 the detail list.
 */
public final class AdapterLoader implements RunnableFactory {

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
     * Creates an adapter view callback.
     *
     * @param group source host fragment
     * @param list buffered bill records
     * @param model scheduler model reference
     */
    public AdapterLoader(GroupSummaryFragment group, ArrayList list, DelayTask model) {
        super();
        // The DelayTask argument is not kept; only the mode and list matter.
        this.mode = 1;
        this.group = group;
        this.list = list;
    }

    /**
     * Creates a summary adapter controller.
     *
     * @param group owning host fragment
     * @param list buffered bill records
     */
    public AdapterLoader(GroupSummaryFragment group, ArrayList list) {
        super();
        this.mode = 0;
        this.group = group;
        this.list = list;
    }

    /**
     * Builds the recycler adapter for the current group, reloading records if needed.
     *
     * @return prepared adapter
     */
    @Override
    public final Object buildAdapter() {
        switch (this.mode) {
            case 0:
                final ArrayList list = this.list;
                // An empty list means no records were loaded yet, so they are loaded here; a
                // non-empty list is used as is.
                if (list.size() <= 0) {
                    final GroupSummaryFragment group = this.group;
                    list.addAll(BillRecord.loadAll(group.getContext(), group.pageGroup));
                }

                final BalanceAdapter adapter = new BalanceAdapter(this.group.getContext(), list);
                // The adapter gets the fragment's current date range before computing balances,
                // like the forced path in AdapterRefreshTask.
                adapter.startTime = this.group.epochStart;
                adapter.endTime = this.group.epochEnd;
                adapter.computeBalances(this.group.getActivity());
                return adapter;
            default:
                return new BalanceListAdapter(this.list);
        }
    }

    /**
     * Returns no start runnable.
     *
     * @param ref prepared adapter reference
     * @return always null
     */
    @Override
    public final Runnable createStartRunnable(Object ref) {
        // No work runs before building in either mode.
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns the UI bind task for the prepared adapter.
     *
     * @param ref prepared adapter reference
     * @return UI update runnable
     */
    @Override
    public final Runnable createStopRunnable(Object ref) {
        // The bind task receives the adapter from buildAdapter, cast to the type that mode builds.
        switch (this.mode) {
            case 0:
                return new UiUpdateTask(this, 4, (BalanceAdapter) ref);
            default:
                return new UiUpdateTask(this, 6, (BalanceListAdapter) ref);
        }
    }
}
