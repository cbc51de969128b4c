/*
 * Drives the groups screens through MainActivity: creating groups in the editor, opening a group's
 * page, closing, reopening, renaming and deleting groups from menus, the tab of open groups, and a
 * list refresh after a night-mode switch. Each test saves people, starts the activity with
 * start(), then acts through fabs, row clicks and options-menu items, settling after each step.
 * rows() checks the first tab against storage each time it is read, so the displayed order must
 * match the order of loadAll. The controller is static, and close() destroys its activity after
 * every test.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billedit.BillEditFragment;
import app.billedit.BillPageFragment;
import app.cache.group.ActionRequest;
import app.constants.CurrencyTables;
import app.contacts.Person;
import app.list.TabPagerAdapter;
import app.ui3.GroupEditFragment;
import app.ui3.GroupListFragment;

/** Groups: the list, the editor, the group page and their menus, driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * Set by start(); after a night-mode switch it holds the recreated activity, and close() ends
     * whichever one it holds.
     */
    private static ActivityController<MainActivity> controller;

    /**
     * People are saved before the activity is built, so the group editor lists them as member
     * rows.
     */
    private static MainActivity start(String... people) {
        for (String name : people) {
            Person p = new Person();
            p.setFirstName(name);
            p.setLastName("");
            p.save(RuntimeEnvironment.getApplication());
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        return controller.get();
    }

    /** The activity is closed, so a night-mode switch in a later test recreates only its own. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static Fragment top(MainActivity activity) {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.get(list.size() - 1);
    }

    /**
     * Measures the list at exactly 1000 by 4000 pixels and lays it out, so the RecyclerView
     * creates views for the rows that fit; getChildCount() then counts only those rows, which
     * covers the few groups here.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The rows of the first groups tab, as "name/description", checked against Group.db. */
    private static List<String> rows(MainActivity activity) {
        // The pager is found on the top fragment's view, so this works only while the groups
        // screen is on top.
        ViewPager pager = top(activity).getView().findViewById(R.id.pager);
        RecyclerView list = laidOut((RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.shortbilltitle)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.shortbillsubtitle)).getText());
        }
        // Expected texts come from storage in loadAll order; an empty description leaves nothing
        // after the slash, as in "Flat/".
        List<String> stored = new ArrayList<>();
        for (Object o : ActionRequest.loadAll(activity)) {
            stored.add(((ActionRequest) o).name + "/" + ((ActionRequest) o).description);
        }
        // Fails unless the list shows exactly the stored groups in stored order.
        assertEquals(stored, shown);
        return shown;
    }

    /** Fills the open group editor; unchecks the member row at index drop (-1 keeps all). */
    private static void fill(MainActivity activity, String name, String description, int drop) {
        View v = top(activity).getView();
        ((TextView) v.findViewById(R.id.TitleInput)).setText(name);
        ((TextView) v.findViewById(R.id.DescriptionInput)).setText(description);
        // Clicking a member row unchecks it, so drop 2 among three people leaves two members.
        if (drop >= 0) {
            laidOut((RecyclerView) v.findViewById(R.id.listItems)).getChildAt(drop).findViewById(R.id.main_content).performClick();
        }
    }

    private static void save(MainActivity activity) {
        // The editor's fab saves; on the groups screen the fab with the same id opens an empty
        // editor, which newGroup() relies on.
        top(activity).getView().findViewById(R.id.fab).performClick();
        Host.settle();
    }

    private static void newGroup(MainActivity activity, String name, String description, int drop) {
        // Here the fab belongs to the groups screen and opens the editor.
        top(activity).getView().findViewById(R.id.fab).performClick();
        Host.settle();
        fill(activity, name, description, drop);
        save(activity);
    }

    private static ActionRequest stored(MainActivity activity, int index) {
        // The index follows loadAll order, which in these tests is the order the groups were
        // saved.
        return (ActionRequest) ActionRequest.loadAll(activity).get(index);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches too; the search recurses
        // depth-first through every child view.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void select(MainActivity activity, int id) {
        // The activity keeps its options menu in a static field, read here to find the item.
        Menu menu = MainActivity.optionsMenu;
        // A hidden item fails the test before anything is invoked.
        assertTrue(menu.findItem(id).isVisible());
        // The item goes straight to the top fragment's handler, not through the activity.
        top(activity).onOptionsItemSelected(menu.findItem(id));
        Host.settle();
    }

    @Test
    public void newGroupsAreSavedAndListed() {
        MainActivity activity = start("Ann", "Bob", "Cid");
        // A group without a name is not saved: a warning is shown and the editor stays.
        top(activity).getView().findViewById(R.id.fab).performClick();
        Host.settle();
        fill(activity, "", "", -1);
        save(activity);
        // The warning is the latest dialog; it is dismissed below before the same editor is filled
        // again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(top(activity) instanceof GroupEditFragment);
        assertEquals(0, ActionRequest.loadAll(activity).size());
        ShadowDialog.getLatestDialog().dismiss();

        // Drop 2 unchecks the third person, so Trip keeps two of the three members.
        fill(activity, "Trip", "Summer", 2);
        ((Spinner) top(activity).getView().findViewById(R.id.SpinnerCurrency)).setSelection(1);
        save(activity);
        // Flat drops the first person, also leaving two members, and has an empty description.
        newGroup(activity, "Flat", "", 0);
        assertEquals(Arrays.asList("Trip/Summer", "Flat/"), rows(activity));
        ActionRequest trip = stored(activity, 0);
        assertEquals(CurrencyTables.codes.get(1), trip.currency);
        assertEquals(2, trip.participants.size());
        assertEquals(2, stored(activity, 1).participants.size());
        // A new group starts open: the active switch was on.
        assertEquals("", trip.closedFlag);
    }

    @Test
    public void tappingAGroupOpensItsPage() {
        MainActivity activity = start("Ann", "Bob");
        newGroup(activity, "Trip", "Summer", -1);
        // After saving, the groups list is on top again, and row 0 is Trip.
        ViewPager pager = top(activity).getView().findViewById(R.id.pager);
        laidOut((RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems)).getChildAt(0).performClick();
        Host.settle();
        BillPageFragment page = (BillPageFragment) top(activity);
        assertEquals("Trip", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Summer", ((TextView) page.getView().findViewById(R.id.description)).getText().toString());
        ViewPager tabs = page.getView().findViewById(R.id.pager);
        // The page has two tabs, bills then summary.
        assertEquals(activity.getString(R.string.tab_bills), tabs.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.tab_summary), tabs.getAdapter().getPageTitle(1));
        // The page's fab is expected to open the bill editor.
        page.getView().findViewById(R.id.fab).performClick();
        // Stepped one task at a time: the opened bill editor keeps re-laying itself out under
        // Robolectric when other tests ran before, so a full settle would not return.
        for (int i = 0; i < 200 && !(top(activity) instanceof BillEditFragment); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.runMainLooperOneTask();
        }
        assertTrue(top(activity) instanceof BillEditFragment);
    }

    @Test
    public void menusCloseReopenEditAndDelete() {
        MainActivity activity = start("Ann", "Bob");
        newGroup(activity, "Trip", "Summer", -1);
        newGroup(activity, "Flat", "", -1);
        ViewPager pager = top(activity).getView().findViewById(R.id.pager);
        laidOut((RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems)).getChildAt(0).performClick();
        Host.settle();
        // The whole window is searched, so a message shown anywhere in it counts.
        View root = activity.getWindow().getDecorView();

        select(activity, R.id.action_delete);
        // Closing sets the stored flag to "1"; reopening sets it back to the empty string.
        assertEquals("1", stored(activity, 0).closedFlag);
        assertTrue(shows(root, activity.getString(R.string.archived)));
        // Once the group is closed the close item is hidden, so select() could not use it again.
        assertTrue(!MainActivity.optionsMenu.findItem(R.id.action_delete).isVisible());
        select(activity, R.id.action_enable);
        assertEquals("", stored(activity, 0).closedFlag);
        assertTrue(shows(root, activity.getString(R.string.restored)));

        select(activity, R.id.action_edit);
        // Edit puts the group editor on top, filled from the stored group.
        GroupEditFragment editor = (GroupEditFragment) top(activity);
        assertEquals("Trip", ((TextView) editor.getView().findViewById(R.id.TitleInput)).getText().toString());
        // The editor's own flag items: deactivate closes the group, activate opens it again.
        select(activity, R.id.ActionDisable);
        assertEquals("1", stored(activity, 0).closedFlag);
        assertTrue(shows(root, activity.getString(R.string.InactiveBill)));
        select(activity, R.id.ActionEnable);
        assertEquals("", stored(activity, 0).closedFlag);
        fill(activity, "Road trip", "Summer", -1);
        // Saving the edited group returns to its page, titled with the new name.
        save(activity);
        assertTrue(top(activity) instanceof BillPageFragment);
        assertEquals("Road trip", activity.getSupportActionBar().getTitle().toString());
        // Back from the page returns to the groups list, where the new name shows in Trip's old
        // place.
        activity.onBackPressed();
        Host.settle();
        assertEquals(Arrays.asList("Road trip/Summer", "Flat/"), rows(activity));

        // The other group is deleted from its editor, reached through its page.
        pager = top(activity).getView().findViewById(R.id.pager);
        // Row 1 is Flat.
        laidOut((RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems)).getChildAt(1).performClick();
        Host.settle();
        select(activity, R.id.action_edit);
        select(activity, R.id.ActionDelete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting asks first; the positive button confirms, and the group leaves both storage and
        // the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(Arrays.asList("Road trip/Summer"), rows(activity));
    }

    @Test
    public void activeTabLeavesOutClosedGroups() {
        MainActivity activity = start("Ann", "Bob");
        newGroup(activity, "Trip", "", -1);
        newGroup(activity, "Flat", "", -1);
        ViewPager pager = top(activity).getView().findViewById(R.id.pager);
        laidOut((RecyclerView) pager.getChildAt(0).findViewById(R.id.listItems)).getChildAt(0).performClick();
        Host.settle();
        select(activity, R.id.action_delete);
        activity.onBackPressed();
        Host.settle();
        // The first tab still shows the closed Trip.
        assertEquals(Arrays.asList("Trip/", "Flat/"), rows(activity));
        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) top(activity).getView().findViewById(R.id.pager)).getAdapter();
        // Tab 1 lists only open groups, so only Flat is there.
        RecyclerView active = laidOut(((GroupListFragment) tabs.fragments.get(1)).recyclerView);
        assertEquals(1, active.getChildCount());
        assertEquals("Flat", ((TextView) active.getChildAt(0).findViewById(R.id.shortbilltitle)).getText().toString());
    }

    @Test
    public void listsStillRefreshAfterANightModeSwitch() {
        ((NavigationView) start("Ann").findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.night_mode, 0);
        Host.settle();
        // controller.get() gives the recreated activity, whose list must still pick up a newly
        // saved group.
        MainActivity activity = controller.get();
        newGroup(activity, "Trip", "", -1);
        assertEquals(Arrays.asList("Trip/"), rows(activity));
    }
}
