/*
 * A group list with reversed set; the adapter task copies that flag into the adapter.
 */
package app.ui3;

public class ActiveListFragment extends GroupListFragment {

    public ActiveListFragment() {
        reversed = true;
    }
}
