package app.billedit;

import com.quaveren.splitbills.MainActivity;

import app.bills.BillRecord;

import app.updates.AdapterUpdateTask;

/**
 * Opens the tapped bill from the page's own group; both modes act the same.
 */
public final class ListUpdateTask implements Runnable {
    public final int mode;
    public final AdapterUpdateTask holder;
    public final BillRecord group;

    public ListUpdateTask(AdapterUpdateTask source, BillRecord billRecord, int mode) {
        this.mode = mode;
        this.holder = source;
        this.group = billRecord;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Relies on the holder being the AdapterUpdateTask whose target is
                // BillPageFragment2 hosted by MainActivity.
                BillPageFragment2 billPageFragment2 = (BillPageFragment2) this.holder.target;
                ((MainActivity) billPageFragment2.host).openBillGroup(billPageFragment2.pageGroup, this.group, false);
                return;
            default:
                BillPageFragment2 billPageFragment22 = (BillPageFragment2) this.holder.target;
                ((MainActivity) billPageFragment22.host).openBillGroup(billPageFragment22.pageGroup, this.group, false);
                return;
        }
    }
}
