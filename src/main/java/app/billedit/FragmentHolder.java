package app.billedit;

/**
 * Holds a reference to one fragment.
 */
public final class FragmentHolder
{
    public final ExpenseFragment fragment;

    public FragmentHolder(ExpenseFragment expenseFragment)
    {
        fragment = expenseFragment;
    }
}
