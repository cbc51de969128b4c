/*
 * When run, forwards one bill to the adapter's listener: kind 0 reports a tap, and any other kind
 * reports a long press.
 */
package app.list;

import app.bills.BillRecord;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final BillListAdapter adapter;
    public final BillRecord bill;

    public CallbackRunner(BillListAdapter adapter, BillRecord bill, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.bill = bill;
    }

    @Override
    public void run() {
        // The listener is read at run time, so setting or clearing it after construction still
        // takes effect. With no listener set, nothing happens.
        switch (this.kind) {
            case 0:
                if (this.adapter.listener != null) {
                    this.adapter.listener.onBillClicked(this.bill);
                    return;
                }
                return;
            default:
                if (this.adapter.listener != null) {
                    this.adapter.listener.onBillLongClicked(this.bill);
                    return;
                }
                return;
        }
    }
}
