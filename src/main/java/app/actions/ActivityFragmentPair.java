package app.actions;

import androidx.fragment.app.FragmentManager;

import com.quaveren.splitbills.MainActivity;

/**
 * Immutable holder that keeps an activity together with a fragment manager.
 */
public final class ActivityFragmentPair {
    public final MainActivity activity;
    public final FragmentManager fragmentManager;

    public ActivityFragmentPair(MainActivity mainActivity, FragmentManager fragmentManager) {
        this.activity = mainActivity;
        this.fragmentManager = fragmentManager;
    }
}
