package app.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Seven pages; the count comes from getItemCount(), which always returns 7.
 */
public final class IntroPagerAdapter extends FragmentStateAdapter {
    public IntroPagerAdapter(IntroPagerFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        // Must equal the number of cases in createFragment, positions 0 to 6.
        return 7;
    }

    /**
     * The pages in order: logo, introduction, categories, groups, people, closing text and a
     * blank last page.
     */
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ImageFragment();
            case 1:
                return new InfoFragment();
            case 2:
                return new CategoriesPageFragment();
            case 3:
                return new GroupsPageFragment();
            case 4:
                return new PeoplePageFragment();
            case 5:
                return new EmptyInfoFragment();
            default:
                // Position 6 lands here, and so would any position outside 0 to 5.
                return new BlankFragment();
        }
    }
}
