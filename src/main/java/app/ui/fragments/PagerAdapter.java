package app.ui.fragments;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Seven pages; the count comes from a(), which always returns 7.
 */
public final class PagerAdapter extends FragmentStateAdapter {
    public PagerAdapter(PagerFragment fragment) {
        super(fragment);
    }

    @Override
    public final int a() {
        return 7;
    }
}
