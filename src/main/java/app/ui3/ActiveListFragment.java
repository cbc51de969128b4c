package app.ui3;

public class ActiveListFragment extends RecyclerFragment {

    public ActiveListFragment() {
        // Same list screen. reversed is copied into the adapter's loaded flag.
        reversed = true;
    }
}
