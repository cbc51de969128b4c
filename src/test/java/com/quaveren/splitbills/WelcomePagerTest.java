/*
 * Checks MainActivity's first-run welcome pager: it swipes through its seven pages, leaves it with
 * the next button and then verifies the groups screen and the sample people, groups and categories
 * it leaves behind. A second launch in the same test must skip the pager and add no groups.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.ui.fragments.IntroPagerFragment;
import entries.Category;

@RunWith(RobolectricTestRunner.class)
public class WelcomePagerTest {

    /**
     * The newest fragment in the manager's list is taken as the visible one.
     */
    private static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void firstRunPagerSeedsTheSamplesAndShowsOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
        IntroPagerFragment welcome = (IntroPagerFragment) top(activity);
        ViewPager2 pager = welcome.pager;
        // Pages 1 to 6 are reached by fake-dragging one full pager width left each time; "f" plus
        // the position is the tag the ViewPager2 fragment adapter gives each page.
        for (int page = 1; page < 7; page++) {
            pager.beginFakeDrag();
            pager.fakeDragBy(-pager.getWidth());
            pager.endFakeDrag();
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
            assertTrue(welcome.getChildFragmentManager().findFragmentByTag("f" + page).getView().isShown());
        }

        // The child manager is taken before the last click, since the pager is removed afterwards
        // and its page fragments must all be gone.
        FragmentManager pages = welcome.getChildFragmentManager();
        welcome.nextButton.performClick();
        Host.settle();
        assertTrue(pages.getFragments().isEmpty());
        assertEquals(activity.getString(R.string.ActivePage), activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        ViewPager groups = activity.findViewById(R.id.pager);
        // The first page of the groups pager must list the four sample groups; four people and
        // seven categories are seeded with them.
        assertEquals(4, ((RecyclerView) groups.getChildAt(0).findViewById(R.id.listItems)).getAdapter().getItemCount());
        assertEquals(4, Person.loadAll(activity).size());
        assertEquals(7, Category.loadAll(activity).size());

        // A second activity shares the stored data, so the pager must not reappear and the group
        // count must stay at four.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        assertFalse(top(again) instanceof IntroPagerFragment);
        assertEquals(4, ActionRequest.loadAll(again).size());
    }
}
