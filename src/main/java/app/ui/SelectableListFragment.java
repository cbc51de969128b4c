package app.ui;

/**
 * Same list as ParticipantListFragment but with the header flag set before the view is built.
 */
public class SelectableListFragment extends ParticipantListFragment {

    public SelectableListFragment() {
        super();
        this.showHeader = true;
    }

}
