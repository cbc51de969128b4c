/*
 * Runnable that opens a bill record from the bills tab. It takes the BillListTabFragment targeted
 * by the AdapterUpdateTask and asks its MainActivity host to open the bill within that tab's
 * pageGroup.
 */
package app.billedit;

import com.quaveren.splitbills.MainActivity;

import app.bills.BillRecord;

import app.updates.AdapterUpdateTask;

public final class OpenBillFromTabTask implements Runnable {
    public final int mode;
    public final AdapterUpdateTask holder;
    public final BillRecord group;

    /**
     * Captures the inputs. The target is read only when run executes, so it reflects the holder's
     * target at that moment.
     */
    public OpenBillFromTabTask(AdapterUpdateTask source, BillRecord billRecord, int mode) {
        this.mode = mode;
        this.holder = source;
        this.group = billRecord;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Relies on the holder being the AdapterUpdateTask whose target is
                // BillListTabFragment hosted by MainActivity.
                BillListTabFragment tab = (BillListTabFragment) this.holder.target;
                ((MainActivity) tab.host).openBillGroup(tab.pageGroup, this.group, false);
                return;
            default:
                BillListTabFragment listTab = (BillListTabFragment) this.holder.target;
                ((MainActivity) listTab.host).openBillGroup(listTab.pageGroup, this.group, false);
                return;
        }
    }
}
