package app.base;

import android.content.Context;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/**
 * Base of every screen MainActivity shows. It keeps its host activity and whether it is the screen
 * on top (active); screens override the refresh and menu hooks they need.
 */
public class BaseFragment extends Fragment {
    public ActivityHost host;
    public boolean active = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context leaves host null, and screens that call through host would then throw.
        if (context instanceof ActivityHost) {
            host = (ActivityHost) context;
        }
    }

    /** Reloads the screen's data. */
    public void refresh() {
    }

    /** Redraws the screen from the data it already holds. */
    public void onRefreshView() {
    }

    /** Screens take the mode through their onHiddenChanged override (true hides their progress/placeholder view). */
    public void applyMode(boolean mode) {
        onHiddenChanged(mode);
    }

    public void onMenuItemSelected(MenuItem item) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hook runs first and the platform result is still returned, so overrides cannot
        // change what this method returns.
        onMenuItemSelected(item);
        return super.onOptionsItemSelected(item);
    }
}
