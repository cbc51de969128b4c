package app.billedit;

import com.google.android.gms.internal.measurement.h1_2;
import com.quaveren.splitbills.MainActivity;

import app.bills.BillRecord;

import tasks.AdapterUpdateTask;

/**
 * Opens the tapped bill from the page's own group; both modes act the same.
 */
public final class ListUpdateTask implements Runnable {
    public final int mode;
    public final h1_2 holder;
    public final BillRecord group;

    public ListUpdateTask(h1_2 source, BillRecord billRecord, int mode) {
        this.mode = mode;
        this.holder = source;
        this.group = billRecord;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Relies on the holder's w field being an AdapterUpdateTask whose target is
                // BillPageFragment2 hosted by MainActivity.
                BillPageFragment2 billPageFragment2 = (BillPageFragment2) ((AdapterUpdateTask) this.holder.w).target;
                ((MainActivity) billPageFragment2.host).openBill(billPageFragment2.pageGroup, this.group, false);
                return;
            default:
                BillPageFragment2 billPageFragment22 = (BillPageFragment2) ((AdapterUpdateTask) this.holder.w).target;
                ((MainActivity) billPageFragment22.host).openBill(billPageFragment22.pageGroup, this.group, false);
                return;
        }
    }
}
