/*
 * Checks MainActivity's first screen, its night-mode drawer item and drawer navigation from the
 * participants screen back to the groups screen. start() stores one group named Trip, builds the
 * activity and settles so the groups list can load; each test then reads the toolbar title, tabs,
 * list counts or the night-mode preference.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.cache.group.ActionRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> start() {
        ActionRequest group = new ActionRequest();
        group.setName("Trip");
        group.save(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        return controller;
    }

    @Test
    public void startsOnTheGroupsScreen() {
        MainActivity activity = start().get();
        assertEquals(activity.getString(R.string.ActivePage), activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The groups screen has two tabs, and the first lists the one stored group.
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView list = (RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void nightModeItemFlipsTheSettingAndRecreates() {
        ActivityController<MainActivity> controller = start();
        MainActivity before = controller.get();
        // The current night setting, false when it has never been written.
        boolean night = PreferenceManager.getDefaultSharedPreferences(before).getBoolean("NightModeKey", false);
        NavigationView nav = before.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.night_mode, 0);
        Host.settle();
        // The fallback here is the old value, so the assertion fails unless the toggle wrote the
        // flipped value.
        assertEquals(!night, PreferenceManager.getDefaultSharedPreferences(before).getBoolean("NightModeKey", night));
        // The toggle recreates the activity: the controller now holds a new instance, which still
        // has its toolbar.
        assertNotSame(before, controller.get());
        assertTrue(controller.get().findViewById(R.id.toolbar) != null);
    }

    @Test
    public void drawerGroupsShowsTheGroupsListAndBackThereLeaves() {
        MainActivity activity = start().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_participants, 0);
        Host.settle();
        // Going to participants and back checks that the groups screen is shown again with its
        // title and the one stored group.
        nav.getMenu().performIdentifierAction(R.id.nav_groups, 0);
        Host.settle();
        assertEquals(activity.getString(R.string.ActivePage), activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, ((RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems)).getAdapter().getItemCount());
        // Back on the groups screen finishes the activity rather than returning to participants.
        activity.onBackPressed();
        Host.settle();
        assertTrue(activity.isFinishing());
    }
}
