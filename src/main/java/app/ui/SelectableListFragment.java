package app.ui;

/**
 * Same list as RecyclerFragment but with the header flag set before the view is built.
 */
public class SelectableListFragment extends RecyclerFragment {

    public SelectableListFragment() {
        super();
        this.showHeader = true;
    }

}
