package app.billedit;

/**
 * Expense screen variant that turns on the second slot from construction.
 */
public class BaseBillFragment extends BillEditFragment {
    public BaseBillFragment() {
        useSecondSlot = true;
    }
}
