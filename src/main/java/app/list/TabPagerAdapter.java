package app.list;

import android.view.ViewGroup;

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
     * After a recreation the pager shows the fragment restored for this position: it takes the
     * place of the one added here, so refreshing the tabs reaches the fragments on screen.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Object fragment = super.instantiateItem(container, position);
        this.fragments.set(position, fragment);
        return fragment;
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
