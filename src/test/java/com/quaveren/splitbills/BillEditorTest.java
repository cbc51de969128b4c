/*
 * Robolectric tests that drive the bill editor through its views and check what BillRecord.loadAll
 * stores. addBill builds a group of three, opens its BillPageFragment and taps the add button;
 * storedBill saves a 30.00 bill and reopens it. The tests cover even, fixed-amount and percentage
 * splits, rescaling, the empty-amount alert, editing, copying, deleting, the calculator and
 * sharing. Amounts are in hundredths: 30.00 is stored as 3000. The tests read state through
 * helpers: editor() for the visible editor, row(i) for a member row, shown() for the adapter's
 * amounts.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.WeakCache;
import app.billedit.BillEditFragment;
import app.billedit.BillPageFragment;
import app.bills.BillRecord;
import app.calculator.ResultScreen;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.list.BillListAdapter;
import app.list.SplitAdapter;
import app.shares.Share;

/** The bill editor, opened from a group page of MainActivity, on a group of three members. */
@RunWith(RobolectricTestRunner.class)
public class BillEditorTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ActionRequest group;

    /**
     * Saves members named name0, name1, …, then reloads every person and keeps the ids of those
     * whose first name starts with name, so the ids are the database ones. An earlier person with
     * the same prefix would be picked up too.
     */
    private ActionRequest newGroup(String name, int members) {
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < members; i++) {
            Person p = new Person();
            p.setFirstName(name + i);
            p.setLastName("");
            p.setColor(0xff336699);
            p.save(ctx);
        }
        for (Person p : Person.loadAll(ctx)) {
            if (p.firstName.startsWith(name)) ids.add(p.id);
        }
        ActionRequest g = new ActionRequest();
        g.setName(name);
        g.setCurrency("EUR");
        g.setColor(0xff336699);
        g.setParticipants(ids);
        g.save(ctx);
        // Reloads the groups so the returned copy has its stored id; if several share the name,
        // the last one wins.
        for (Object o : ActionRequest.loadAll(ctx)) {
            if (((ActionRequest) o).name.equals(name)) g = (ActionRequest) o;
        }
        return g;
    }

    /** Starts the app on the group page of a group of three and taps its add-bill button. */
    private BillEditFragment addBill() {
        group = newGroup("Trip", 3);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        // The group is put under the key BillPageGroup before the page is created and shown.
        WeakCache.instance.put(group, "BillPageGroup");
        BillPageFragment page = new BillPageFragment();
        activity.navigateTo(page);
        Host.settle();
        page.getView().findViewById(R.id.fab).performClick();
        Host.settle();
        return editor();
    }

    private BillEditFragment editor() {
        BillEditFragment shown = null;
        // Returns the last visible BillEditFragment in the manager's list and fails the test if
        // there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillEditFragment && f.isVisible()) shown = (BillEditFragment) f;
        }
        assertTrue(shown != null);
        return shown;
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        Host.settle();
    }

    private void save() {
        activity.findViewById(R.id.buttonSummary).performClick();
        Host.settle();
    }

    private ArrayList<BillRecord> bills(ActionRequest g) {
        return BillRecord.loadAll(ctx, g);
    }

    /**
     * Share amounts in getTransactions order, as hundredths.
     */
    private static long[] amounts(BillRecord bill) {
        ArrayList<Share> shares = new ArrayList<>(bill.getTransactions());
        long[] out = new long[shares.size()];
        for (int i = 0; i < out.length; i++) out[i] = shares.get(i).amount;
        return out;
    }

    private app.list.EditableHolder row(int i) {
        RecyclerView list = activity.findViewById(R.id.listMemberList);
        // Null when the row at that position is not laid out, in which case callers fail on the
        // field access.
        return (app.list.EditableHolder) list.findViewHolderForAdapterPosition(i);
    }

    /** Types into a row's field as a user does: the field takes focus first. */
    private void typeInRow(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
        Host.settle();
    }

    /** A bill of 30.00 split evenly, stored through the editor and opened again from its group. */
    private BillEditFragment storedBill() {
        // Even split of 3000 over three members, so each share is 1000.
        addBill();
        type(R.id.inputTitle, "30.00");
        save();
        // Reopens the first stored bill, so later saves edit that bill rather than adding a new
        // one.
        activity.openBillGroup(group, bills(group).get(0), false);
        Host.settle();
        return editor();
    }

    private static Dialog dialog() {
        // Fails unless the latest dialog exists and is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    @Test
    public void addsAnEvenlySplitBill() {
        addBill();
        type(R.id.inputTitle, "30.00");
        save();
        ArrayList<BillRecord> stored = bills(group);
        assertEquals(1, stored.size());
        assertEquals(3000, stored.get(0).getAmount());
        // 3000 / 3 = 1000 for each member.
        assertEquals("[1000, 1000, 1000]", java.util.Arrays.toString(amounts(stored.get(0))));
    }

    @Test
    public void splitsByFixedAmounts() {
        addBill();
        type(R.id.inputTitle, "50.00");
        // first_RB picks the fixed-amount split.
        activity.findViewById(R.id.first_RB).performClick();
        row(2).checkBox.performClick();
        Host.settle();
        // Unchecking a member shares the total among the others.
        assertEquals("[2500, 2500, 0]", shown());
        // Rows now hold 20.00 and 25.00, which is 45.00 against 50.00, so the label starts with
        // -5.00 in the default locale's format.
        typeInRow(row(0).amountField, "20.00");
        // The difference label tells how far the rows are from the total.
        assertTrue(((TextView) activity.findViewById(R.id.textMemberCount)).getText().toString()
                .startsWith(String.format(java.util.Locale.getDefault(), "%.2f", -5.0)));
        typeInRow(row(1).amountField, "30.00");
        // 20.00 + 30.00 meets the 50.00 total, so the label empties.
        assertEquals("", ((TextView) activity.findViewById(R.id.textMemberCount)).getText().toString());
        save();
        // Only two shares are stored; the unchecked member's zero row is left out.
        assertEquals("[2000, 3000]", java.util.Arrays.toString(amounts(bills(group).get(0))));
    }

    @Test
    public void splitsByPercentages() {
        addBill();
        type(R.id.inputTitle, "80.00");
        // third_RB picks the percentage split: 25 % and 75 % of 8000 give 2000 and 6000.
        activity.findViewById(R.id.third_RB).performClick();
        row(2).checkBox.performClick();
        Host.settle();
        typeInRow(row(0).percentField, "25");
        typeInRow(row(1).percentField, "75");
        save();
        assertEquals("[2000, 6000]", java.util.Arrays.toString(amounts(bills(group).get(0))));
    }

    @Test
    public void redistributingTypedAmountsKeepsTheTotal() {
        addBill();
        type(R.id.inputTitle, "10.00");
        activity.findViewById(R.id.first_RB).performClick();
        Host.settle();
        // The typed rows total 1200 against a 1000 total.
        typeInRow(row(0).amountField, "1.00");
        typeInRow(row(1).amountField, "1.00");
        typeInRow(row(2).amountField, "10.00");
        activity.findViewById(R.id.buttonAddMember).performClick();
        Host.settle();
        // Redistributing keeps about the 1 : 1 : 10 ratio while summing exactly to 1000: 83 + 83 +
        // 834.
        assertEquals("[83, 83, 834]", shown());
    }

    @Test
    public void aLargeAmountRescalesItsRows() {
        addBill();
        type(R.id.inputTitle, "30000000.00");
        // 60000000.00 is 6000000000 hundredths, beyond int range; each of the three rows is
        // rescaled to 2000000000.
        type(R.id.inputTitle, "60000000.00");
        assertEquals("[2000000000, 2000000000, 2000000000]", shown());
    }

    @Test
    public void percentOfABillStoredWithAnotherDivisor() {
        group = newGroup("Trip", 3);
        BillRecord bill = new BillRecord();
        // With divisor 1, the text 80 is an amount of 80, not 8000, so 25 % of it is 20.
        bill.setAmountDivisor(1);
        bill.setAmountFromText("80");
        bill.setCurrency("EUR");
        bill.saveToDb(ctx, group, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        activity.openBillGroup(group, bills(group).get(0), false);
        Host.settle();
        activity.findViewById(R.id.third_RB).performClick();
        Host.settle();
        typeInRow(row(0).percentField, "25");
        assertEquals(20, ((app.list.SortableEntry) ((SplitAdapter) editor().membersList.getAdapter()).items.get(0)).share.amount);
    }

    private String shown() {
        // Lists every row the adapter holds, unchecked ones included, as the [2500, 2500, 0] case
        // shows.
        SplitAdapter adapter = (SplitAdapter) ((RecyclerView) activity.findViewById(R.id.listMemberList)).getAdapter();
        long[] out = new long[adapter.items.size()];
        for (int i = 0; i < out.length; i++) out[i] = ((app.list.SortableEntry) adapter.items.get(i)).share.amount;
        return java.util.Arrays.toString(out);
    }

    @Test
    public void emptyAmountShowsTheAlert() {
        addBill();
        // Clearing the amount and saving must show the amount-empty alert and store nothing.
        type(R.id.inputTitle, "");
        save();
        assertEquals(activity.getString(R.string.amount_empty_title),
                ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(0, bills(group).size());
    }

    @Test
    public void editsAStoredBill() {
        storedBill();
        type(R.id.inputTitle, "45.00");
        save();
        ArrayList<BillRecord> stored = bills(group);
        // Still one bill: saving a reopened bill replaces it, and 4500 / 3 = 1500 per member.
        assertEquals(1, stored.size());
        assertEquals(4500, stored.get(0).getAmount());
        assertEquals("[1500, 1500, 1500]", java.util.Arrays.toString(amounts(stored.get(0))));
    }

    /** Taps the group Home in the copy dialog and answers the offer to add missing members. */
    private void copyTo(int choice) {
        // The save menu item opens a list of groups; entry 0 is tapped, so Home must be listed
        // first.
        editor().onOptionsItemSelected(new RoboMenuItem(R.id.menuMemberSave));
        Host.settle();
        ListView groups = ((AlertDialog) dialog()).getListView();
        groups.getAdapter().getView(0, null, groups).performClick();
        Host.settle();
        Dialog offer = dialog();
        ((android.widget.RadioGroup) offer.findViewById(R.id.radioGroupChooseType)).check(choice);
        ((AlertDialog) offer).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The offer's radio choice is checked before the positive button is pressed.
        Host.settle();
    }

    @Test
    public void copiesABillToAnotherGroup() {
        storedBill();
        ActionRequest home = newGroup("Home", 2);
        // Keeping the group as it is opens the copy, unsplit, among Home's members.
        copyTo(R.id.rb1);
        BillEditFragment copy = editor();
        assertEquals("Home", copy.group.name);
        // Commas are mapped to dots so the check holds in locales with a decimal comma.
        assertEquals("30.00", String.valueOf(copy.amountInput.getText()).replace(',', '.'));
        assertEquals(2, ((SplitAdapter) copy.membersList.getAdapter()).items.size());
        // Copying leaves the original bill in its group.
        assertEquals(1, bills(group).size());
    }

    @Test
    public void deleteFromTheEditorsMenuLandsOnTheGroupPage() {
        storedBill();
        assertEquals(activity.getString(R.string.edit_bill), activity.getSupportActionBar().getTitle().toString());
        Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menuMemberSave).isVisible() && menu.findItem(R.id.menuExport).isVisible());
        assertTrue(menu.findItem(R.id.menuMemberDelete).isVisible());
        // Delete asks for confirmation; the positive button confirms it.
        menu.performIdentifierAction(R.id.menuMemberDelete, 0);
        Host.settle();
        ((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(0, bills(group).size());
        // After the delete the activity stays open, the bill page is on top and its list is empty.
        assertFalse(activity.isFinishing());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof BillPageFragment);
        RecyclerView list = activity.findViewById(R.id.billpage_list);
        assertEquals(0, ((BillListAdapter) list.getAdapter()).bills.size());
    }

    /** Taps the calculator's keys by their labels. */
    private void keys(String... labels) {
        // Taps every matching button in each ResultScreen, then settles once per key.
        for (String label : labels) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ResultScreen) press(f.getView(), label);
            }
            Host.settle();
        }
    }

    /**
     * Walks the view tree depth-first and clicks each Button whose text equals the label, so
     * duplicate labels are all pressed.
     */
    private static void press(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), label);
        }
    }

    @Test
    public void calculatorResultGoesOnceToTheEditorThatOpenedIt() {
        addBill();
        // The back button leads to the calculator, whose OK sends 42.50 to this editor.
        activity.findViewById(R.id.buttonBack).performClick();
        Host.settle();
        keys("4", "2", ".", "5", "OK");
        assertEquals("42.50", String.valueOf(editor().amountInput.getText()).replace(',', '.'));
        type(R.id.inputTitle, "30.00");
        save();
        assertEquals(3000, bills(group).get(0).getAmount());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        shown.get(shown.size() - 1).getView().findViewById(R.id.fab).performClick();
        Host.settle();
        // A new editor opened from the page's add button must not receive the old 42.50 again.
        assertTrue(!String.valueOf(editor().amountInput.getText()).replace(',', '.').equals("42.50"));
    }

    @Test
    public void sharesABill() {
        storedBill();
        editor().onOptionsItemSelected(new RoboMenuItem(R.id.menuExport));
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that wraps the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text starts with the amount formatted in the default locale; the text itself
        // is the failure message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith(String.format(java.util.Locale.getDefault(), "%.2f", 30.0)));
    }
}
