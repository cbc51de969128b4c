package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pager adapter whose tabs are parallel lists of fragments and titles.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter
{
    public final ArrayList fragments;
    public final ArrayList titles;

    public TabPagerAdapter(final FragmentManager fm) {
        super(fm, 0);

        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }

    @Override
    public Fragment getItem(final int position) {
        return (BaseFragment) this.fragments.get(position);
    }

    /**
     * Fragments and titles are appended together so a position indexes both; add tabs before the
     * pager shows them.
     */
    public void addTab(final BaseFragment fragment, final String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
