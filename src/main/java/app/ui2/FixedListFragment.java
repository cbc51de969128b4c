package app.ui2;

/**
 * The same list page, but with fixedSize set, so the adapter's loading flag is true.
 */
public class FixedListFragment extends CategoryListFragment {

    public FixedListFragment() {

        // Set in the constructor, before onCreateView() copies it into the adapter.
        this.fixedSize = true;

    }

}
