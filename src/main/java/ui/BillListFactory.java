/*
 * Supplies the bill list shown by a group fragment and routes taps on it. buildAdapter makes a
 * BillListAdapter from the fragment's group and update time and fills it with the fragment's
 * bills. createStopRunnable then sets this object as that adapter's listener, so taps reach
 * onBillClicked and onBillLongClicked. Both post an OpenBillFromGroupTask to the activity's UI
 * thread.
 */
package ui;

import android.app.Activity;
import android.content.Context;

import ads.RunnableFactory;
import app.billedit.BillGroupFragment;
import app.billedit.OpenBillFromGroupTask;
import app.bills.BillRecord;
import app.list.BillListener;
import app.list.BillListAdapter;

/**
 * Builds the bill list of a BillGroupFragment (RunnableFactory), filtered by the fragment's
 * category choice, and opens a tapped bill (BillListener) through OpenBillFromGroupTask.
 */
public final class BillListFactory implements RunnableFactory, BillListener {
    /**
     * Typed as Object, but the constructor accepts only a BillGroupFragment, so the cast in
     * buildAdapter holds.
     */
    public final Object owner;
    public final Activity activity;
    public final Context context;

    public BillListFactory(BillGroupFragment owner, Activity activity, Context context) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final Object buildAdapter() {
        BillGroupFragment fragment = (BillGroupFragment) this.owner;
        BillListAdapter adapter = new BillListAdapter(this.context, fragment.billGroup, fragment.lastUpdateTime);
        // The list shows just the bills handed to the fragment.
        adapter.pendingBills.addAll(fragment.bills);
        return adapter;
    }

    @Override
    public final Runnable createStartRunnable(Object ref) {
        // Nothing runs on start, so no runnable is returned.
        return null;
    }

    /**
     * Hooks this object up as the adapter's listener and returns no runnable; ref must be the
     * BillListAdapter from buildAdapter, or the cast throws.
     */
    @Override
    public final Runnable createStopRunnable(Object ref) {
        ((BillListAdapter) ref).listener = this;
        return null;
    }

    @Override
    public final void onBillClicked(BillRecord record) {
        // A click passes 0 and a long click passes 1; that argument is the only difference between
        // the two tasks.
        this.activity.runOnUiThread(new OpenBillFromGroupTask(this, record, 0));
    }

    @Override
    public final void onBillLongClicked(BillRecord record) {
        this.activity.runOnUiThread(new OpenBillFromGroupTask(this, record, 1));
    }
}
