/*
 * Runnable that opens a bill record from a bill group list. It takes the BillGroupFragment that
 * owns the BillListFactory and asks that fragment's MainActivity host to open the bill within the
 * fragment's group.
 */
package app.billedit;

import com.quaveren.splitbills.MainActivity;

import app.bills.BillRecord;

import ui.BillListFactory;

public final class OpenBillFromGroupTask implements Runnable {
    public final int mode;
    public final BillListFactory holder;
    public final BillRecord group;

    /**
     * Stores the inputs only; nothing is opened until run is called.
     */
    public OpenBillFromGroupTask(BillListFactory adapterUpdateTask, BillRecord billRecord, int mode) {
        this.mode = mode;
        this.holder = adapterUpdateTask;
        this.group = billRecord;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Assumes the holder's owner is a BillGroupFragment
                // hosted by MainActivity; anything else throws ClassCastException.
                BillGroupFragment billGroupFragment = (BillGroupFragment) this.holder.owner;
                ((MainActivity) billGroupFragment.host).openBillGroup(billGroupFragment.billGroup, this.group, false);
                return;
            // Any mode other than 0 opens the bill the same way.
            default:
                BillGroupFragment groupFragment = (BillGroupFragment) this.holder.owner;
                ((MainActivity) groupFragment.host).openBillGroup(groupFragment.billGroup, this.group, false);
                return;
        }
    }
}
