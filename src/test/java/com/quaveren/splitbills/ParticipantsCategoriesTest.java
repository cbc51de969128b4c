/*
 * Tests the participants and categories screens reached from MainActivity's drawer: adding through
 * the editors, rejecting an empty first name, editing, archiving and restoring people, and hiding
 * and showing categories. start() stores one group, launches the activity and picks a drawer item;
 * each helper that acts settles afterwards. Rows are read from each tab's RecyclerView after a
 * manual layout, and results are checked both on screen and through storedPeople() or
 * storedCategories(), which render stored records as pipe-joined text.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseFragment;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.list.TabPagerAdapter;
import app.ui.ParticipantEditFragment;
import app.ui.ParticipantTabsFragment;
import app.ui2.CategoryTabsFragment;
import app.ui2.CategoryEditFragment;
import entries.Category;

/** Participants and categories screens, opened from the drawer: their lists, editors and menus. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsCategoriesTest {
    /**
     * Set by start() in each test and closed in close().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start(int drawerItem) {
        ActionRequest group = new ActionRequest();
        group.setName("Trip");
        group.save(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Host.settle();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        Host.settle();
    }

    /** The activity is closed, so no later test finds it among AppCompat's live activities. */
    @After
    public void close() {
        controller.pause().stop().destroy();
        // Settling lets tasks posted during teardown run before the next test.
        Host.settle();
    }

    /**
     * The last fragment in the manager, cast to BaseFragment; every screen these tests put on top
     * is expected to be one.
     */
    private BaseFragment top() {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return (BaseFragment) list.get(list.size() - 1);
    }

    private static void click(View view) {
        view.performClick();
        Host.settle();
    }

    private void menu(int id) {
        // A RoboMenuItem carrying only the id goes straight to the top fragment, so no real menu
        // or item visibility is involved.
        top().onOptionsItemSelected(new RoboMenuItem(id));
        Host.settle();
    }

    /** The rows of a list, laid out, by the text of their title view. */
    private static List<View> rows(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs, letting the list size itself to its content
        // before the layout pass creates its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> titles(TabPagerAdapter tabs, int tab, int listId, int titleId) {
        List<String> names = new ArrayList<>();
        // tab indexes the pager adapter's fragments, whose views must already exist.
        RecyclerView list = ((Fragment) tabs.fragments.get(tab)).getView().findViewById(listId);
        for (View row : rows(list)) names.add(((TextView) row.findViewById(titleId)).getText().toString());
        return names;
    }

    private static View row(TabPagerAdapter tabs, int tab, int listId, int titleId, String title) {
        RecyclerView list = ((Fragment) tabs.fragments.get(tab)).getView().findViewById(listId);
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(titleId)).getText().toString().equals(title)) return row;
        }
        // A missing row fails the test at once.
        throw new AssertionError("no row " + title);
    }

    private static boolean shows(View view, String text) {
        // Text is compared through toString(), so styled text matches by its characters.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void editPerson(String first, String last, String email) {
        View edit = top().getView();
        ((EditText) edit.findViewById(R.id.participant_name)).setText(first);
        ((EditText) edit.findViewById(R.id.participant_surname)).setText(last);
        ((EditText) edit.findViewById(R.id.participant_email)).setText(email);
        // Accept saves and, when the input is valid, leaves the editor.
        click(edit.findViewById(R.id.button_accept));
    }

    private static List<String> storedPeople() {
        List<String> names = new ArrayList<>();
        for (Person p : Person.loadAll(RuntimeEnvironment.getApplication())) names.add(p.firstName + " " + p.lastName + "|" + p.email + "|" + p.enabledFlag);
        return names;
    }

    @Test
    public void participantsAreAddedEditedDeletedAndRestored() {
        start(R.id.nav_participants);
        ParticipantTabsFragment tabs = (ParticipantTabsFragment) top();
        // The tabs screen's accept button opens an empty participant editor.
        click(tabs.getView().findViewById(R.id.button_accept));
        // An empty first name is not stored: an alert tells so and the editor stays.
        editPerson("", "Lee", "ann@x.org");
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(activity.getString(R.string.name_missing_title), ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(shows(alert, activity.getString(R.string.name_missing_message)));
        // Nothing was stored, and the editor stays on top for a second try.
        assertTrue(top() instanceof ParticipantEditFragment && storedPeople().isEmpty());
        editPerson("Ann", "Lee", "ann@x.org");
        click(tabs.getView().findViewById(R.id.button_accept));
        editPerson("Bob", "", "bob@x.org");
        // After saving, the same tabs fragment instance is on top again.
        assertSame(tabs, top());
        assertEquals(Arrays.asList("Ann Lee|ann@x.org|", "Bob |bob@x.org|"), storedPeople());
        // Tab 0 lists each person as first and last name joined by a space.
        assertEquals(Arrays.asList("Ann Lee", "Bob "), titles(tabs.pagerAdapter, 0, R.id.rec_item, R.id.shortbilltitle));

        click(row(tabs.pagerAdapter, 0, R.id.rec_item, R.id.shortbilltitle, "Ann Lee"));
        assertTrue(top() instanceof ParticipantEditFragment);
        // Only the email changes; the stored order stays the same.
        editPerson("Ann", "Lee", "ann@y.org");
        assertEquals(Arrays.asList("Ann Lee|ann@y.org|", "Bob |bob@x.org|"), storedPeople());

        click(row(tabs.pagerAdapter, 0, R.id.rec_item, R.id.shortbilltitle, "Bob "));
        // Deleting archives Bob: his flag becomes "1" and the archived message shows.
        menu(R.id.action_delete);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.archived)));
        assertEquals("Bob |bob@x.org|1", storedPeople().get(1));
        activity.onBackPressed();
        Host.settle();
        // Tab 0 leaves out archived people, while tab 1 lists everyone.
        assertEquals(Arrays.asList("Ann Lee"), titles(tabs.pagerAdapter, 0, R.id.rec_item, R.id.shortbilltitle));
        assertEquals(Arrays.asList("Ann Lee", "Bob "), titles(tabs.pagerAdapter, 1, R.id.rec_item, R.id.shortbilltitle));

        click(row(tabs.pagerAdapter, 1, R.id.rec_item, R.id.shortbilltitle, "Bob "));
        menu(R.id.action_enable);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.restored)));
        // Restoring sets the flag to "0", not back to the empty string a new person starts with.
        assertEquals("Bob |bob@x.org|0", storedPeople().get(1));
        activity.onBackPressed();
        Host.settle();
        assertEquals(Arrays.asList("Ann Lee", "Bob "), titles(tabs.pagerAdapter, 0, R.id.rec_item, R.id.shortbilltitle));
    }

    private void editCategory(String name, int icon) {
        View edit = top().getView();
        ((EditText) edit.findViewById(R.id.category_name_input)).setText(name);
        // A negative icon keeps the current icon; otherwise the icon dialog opens, the row at that
        // index is tapped and the dialog must close.
        if (icon >= 0) {
            click(edit.findViewById(R.id.category_icon));
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(rows((RecyclerView) dialog.findViewById(R.id.icon_list)).get(icon));
            assertTrue(!dialog.isShowing());
        }
        // The editor's fab saves the category.
        click(edit.findViewById(R.id.fab));
    }

    private static List<String> storedCategories() {
        List<String> names = new ArrayList<>();
        // Each category as "name|icon index|flag".
        for (Object o : Category.loadAll(RuntimeEnvironment.getApplication())) names.add(((Category) o).name + "|" + ((Category) o).iconIndex + "|" + ((Category) o).flag);
        return names;
    }

    @Test
    public void categoriesAreAddedWithIconsEditedAndHidden() {
        start(R.id.nav_categories);
        CategoryTabsFragment tabs = (CategoryTabsFragment) top();
        click(tabs.getView().findViewById(R.id.fab));
        editCategory("Rent", 2);
        click(tabs.getView().findViewById(R.id.fab));
        editCategory("Food", 5);
        assertSame(tabs, top());
        assertEquals(Arrays.asList("Rent|2|", "Food|5|"), storedCategories());
        // The list shows Food before Rent, while storage keeps the order they were added.
        assertEquals(Arrays.asList("Food", "Rent"), titles(tabs.pagerAdapter, 0, R.id.list1_container, R.id.entryTitle));

        click(row(tabs.pagerAdapter, 0, R.id.list1_container, R.id.entryTitle, "Rent"));
        assertTrue(top() instanceof CategoryEditFragment);
        // Renaming with icon -1 keeps icon 2.
        editCategory("Rent and heat", -1);
        assertEquals(Arrays.asList("Rent and heat|2|", "Food|5|"), storedCategories());
        assertEquals(Arrays.asList("Food", "Rent and heat"), titles(tabs.pagerAdapter, 0, R.id.list1_container, R.id.entryTitle));

        click(row(tabs.pagerAdapter, 0, R.id.list1_container, R.id.entryTitle, "Food"));
        // Hiding sets the stored flag to "1" and shows the hidden message; showing clears it back
        // to the empty string.
        menu(R.id.list_action_hide);
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.category_hidden)));
        assertEquals("Food|5|1", storedCategories().get(1));
        menu(R.id.list_action_show);
        assertEquals("Food|5|", storedCategories().get(1));
    }
}
