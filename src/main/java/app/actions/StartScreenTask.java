/*
 * Shows the group tabs start screen by reusing a back stack entry when one exists, or applies a
 * mode to the topmost fragment, depending on kind. Both paths work through the activity's support
 * fragment manager. Failures are logged and swallowed, so the current screen stays unchanged.
 */
package app.actions;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.ui3.GroupTabsFragment;
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;

import java.util.List;

/**
 * Performs one of two start-screen actions on the main activity by kind, using mode as a flag.
 */
public final class StartScreenTask implements Runnable {
    /**
     * Kind 0 shows the group tabs screen; any other value applies mode to the top fragment.
     */
    public final int kind;
    public final MainActivity activity;
    public final boolean mode;

    public StartScreenTask(MainActivity mainActivity, boolean mode, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        boolean mode = this.mode;
        switch (this.kind) {
            // Popping with flag 0 removes entries above the named group-tabs entry and keeps it.
            // If no fragments exist or no such entry is found, a new tabs fragment replaces the
            // current screen, with mode passed through.
            case 0:
                try {
                    FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    // Go back to the start screen if it is on the back stack, otherwise show a new one
                    if (!fragmentManager.getFragments().isEmpty() && fragmentManager.popBackStackImmediate(GroupTabsFragment.class.getCanonicalName(), 0)) {
                        return;
                    }
                    mainActivity.replaceFragment(new GroupTabsFragment(), mode);
                    return;
                } catch (Exception e) {
                    AppUtils.logError(e, "sampleVendorCodeMA", "645");
                    return;
                }
            default:
                try {
                    List fragments = mainActivity.getSupportFragmentManager().getFragments();
                    if (!fragments.isEmpty()) {
                        // The last fragment in the manager's list is treated as the one on top. A
                        // fragment that is not a BaseFragment throws ClassCastException, which is
                        // logged and caught below.
                        BaseFragment baseFragment = (BaseFragment) fragments.get(fragments.size() - 1);
                        baseFragment.applyMode(mode);
                    }
                } catch (Exception e) {
                    Log.e("sampleVendorCodeMA", "Error: " + e.getMessage());
                    AppUtils.logError(e, "sampleVendorCodeMA", "431");
                    return;
                }
                return;
        }
    }
}
