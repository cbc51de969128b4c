/*
 * A BillEditFragment whose constructor switches useSecondSlot on.
 */
package app.billedit;

public class ExistingBillEditFragment extends BillEditFragment {
    public ExistingBillEditFragment() {
        useSecondSlot = true;
    }
}
