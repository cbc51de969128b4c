package app.actions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;

import java.util.List;

import com.quaveren.splitbills.MainActivity;

/**
 * Keeps an activity together with its fragment manager and listens to the back stack: when an
 * entry is popped, the screen now on top is marked active again and refreshed.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;
    public final FragmentManager fragmentManager;

    public BackStackListener(MainActivity mainActivity, FragmentManager fragmentManager) {
        this.activity = mainActivity;
        this.fragmentManager = fragmentManager;
        // Seeded with the current size so the first change is compared against the real stack, not
        // against zero.
        this.count = fragmentManager.getBackStackEntryCount();
    }

    /** Back stack size at the last change, to tell a pop from an add. */
    public int count;

    @Override
    public final void onBackStackChanged() {
        int previous = count;
        count = fragmentManager.getBackStackEntryCount();
        // An add, or a change that keeps the size, is ignored; only a shrink counts as a pop.
        if (count >= previous) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        // The last fragment in the manager's list is taken as the one on top; anything not a
        // BaseFragment is left alone.
        if (!fragments.isEmpty() && fragments.get(fragments.size() - 1) instanceof BaseFragment) {
            BaseFragment top = (BaseFragment) fragments.get(fragments.size() - 1);
            top.active = true;
            top.refresh();
        }
    }
}
