package app.updates;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import ads.RunnableFactory;
import ads.UiUpdateTask;
import app.billedit.BillListTabFragment;
import app.billedit.OpenBillFromTabTask;
import app.bills.BillRecord;
import app.list.BillListener;
import app.list.BillListAdapter;
import app.list.TransferAdapter;

/**
 * Builds a list adapter off the UI thread (RunnableFactory): kind 19 the suggested transfers of a
 * GroupSummaryFragment from its bills (second = the bill list), kind 21 the bill list of a
 * BillListTabFragment (second = its activity), whose row taps come back here as BillListener.
 */
public final class AdapterUpdateTask implements RunnableFactory, BillListener {

    /**
     * target is read only by the bill-list branch. second is the transfer ArrayList in mode 19,
     * and otherwise the Context/Activity.
     */
    public final Object target;
    public final Object second;
    public final int mode;
    public final boolean flag;

    public AdapterUpdateTask(Object target, Object second, int mode, boolean flag) {
        this.target = target;
        this.second = second;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object buildAdapter() {
        switch (this.mode) {
            case 19:
                // Unchecked cast: in mode 19, second must be an ArrayList, or this throws.
                return new TransferAdapter((ArrayList) this.second);
            // Every mode except 19 takes this branch. target must be a BillListTabFragment and
            // second a Context.
            default:
                BillListTabFragment fragment = (BillListTabFragment) this.target;
                return new BillListAdapter((Context) this.second, fragment.pageGroup, fragment.lastUpdate);
        }
    }

    @Override
    public final Runnable createStartRunnable(Object ref) {
        // There is no step before setAdapter in either mode.
        return null;
    }

    @Override
    public final Runnable createStopRunnable(Object ref) {
        switch (this.mode) {
            case 19:
                // Runs after setAdapter. UiUpdateTask kind 5 gets the transfer adapter that was
                // just attached.
                return new UiUpdateTask(this, 5, (TransferAdapter) ref);
            default:
                ((BillListAdapter) ref).listener = this;
                return null;
        }
    }

    @Override
    public final void onBillClicked(BillRecord record) {
        ((Activity) this.second).runOnUiThread(new OpenBillFromTabTask(this, record, 0));
    }

    @Override
    public final void onBillLongClicked(BillRecord record) {
        ((Activity) this.second).runOnUiThread(new OpenBillFromTabTask(this, record, 1));
    }
}
