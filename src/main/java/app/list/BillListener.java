/*
 * Receives taps and long presses on bill rows, each together with its bill.
 */
package app.list;

import app.bills.BillRecord;

public interface BillListener {
    public void onBillClicked(BillRecord record);
    public void onBillLongClicked(BillRecord record);
}
