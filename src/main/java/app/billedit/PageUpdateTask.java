package app.billedit;

import com.quaveren.splitbills.MainActivity;

import app.bills.BillRecord;

import tasks.AdapterUpdateTask;

import ui.FragmentCallback;

/**
 * Opens the tapped bill in its group; both modes currently do the same thing.
 */
public final class PageUpdateTask implements Runnable {
    public final int mode;
    public final AdapterUpdateTask holder;
    public final BillRecord group;

    public PageUpdateTask(AdapterUpdateTask adapterUpdateTask, BillRecord billRecord, int mode) {
        this.mode = mode;
        this.holder = adapterUpdateTask;
        this.group = billRecord;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Assumes the holder's target is a callback whose owner is a BillGroupFragment
                // hosted by MainActivity; anything else throws ClassCastException.
                BillGroupFragment billGroupFragment = (BillGroupFragment) ((FragmentCallback) this.holder.target).owner;
                ((MainActivity) billGroupFragment.host).openBill(billGroupFragment.billGroup, this.group, false);
                return;
            default:
                BillGroupFragment billGroupFragment2 = (BillGroupFragment) ((FragmentCallback) this.holder.target).owner;
                ((MainActivity) billGroupFragment2.host).openBill(billGroupFragment2.billGroup, this.group, false);
                return;
        }
    }
}
