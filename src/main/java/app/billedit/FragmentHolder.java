/*
 * Immutable wrapper carrying one bill editing fragment reference.
 */
package app.billedit;

public final class FragmentHolder
{
    public final BillEditFragment fragment;

    public FragmentHolder(BillEditFragment expenseFragment)
    {
        fragment = expenseFragment;
    }
}
