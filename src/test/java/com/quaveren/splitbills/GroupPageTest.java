/*
 * Drives the group page of MainActivity under Robolectric against a stored group of three people
 * with two euro bills, checking the bills tab, the settle-up transfers, the total and each
 * person's spending. Each test stores any extra bills before openGroup() starts the activity and
 * taps the group's row, so the page reads them when it is first shown. Helpers find fragments in
 * the manager, read row texts from RecyclerViews and change spinner filters. Each UI action is
 * followed by Host.settle() so background work and posted tasks finish before the next assertion.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.billedit.BillEditFragment;
import app.billedit.BillGroupFragment;
import app.billedit.BillListTabFragment;
import app.billedit.GroupSummaryFragment;
import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.shares.Share;

/** The group page from MainActivity: bills tab, settle-up, totals, balances per period, filtered bills. */
@RunWith(RobolectricTestRunner.class)
public class GroupPageTest {
    /**
     * Robolectric's application, used for every save and load in this class.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The stored group as read back after saving; bill() saves each bill against it.
     */
    private ActionRequest group;
    /**
     * Ids of the persons named A, B and C, as returned by person().
     */
    private long a, b, c;
    /**
     * Kept so the payment test can destroy the first activity before openGroup() builds a new one.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /**
     * Saves a person with the given first name and an empty last name, then returns the id of the
     * first stored person with that first name, or -1 when none matches; with duplicate names the
     * earliest loaded match wins.
     */
    private long person(String name) {
        Person p = new Person();
        p.setFirstName(name);
        p.setLastName("");
        p.save(ctx);
        // The id is taken from the stored copy, found by first name.
        for (Person q : Person.loadAll(ctx)) {
            if (name.equals(q.firstName)) {
                return q.id;
            }
        }
        return -1;
    }

    /** payer paid each/scale for every member; the bill is dated the given time. */
    private void bill(long payer, String each, String description, long scale, Date date, long... members) {
        BillRecord r = new BillRecord();
        r.setCreatedAtDate(date);
        r.setCurrency("EUR");
        r.setDescription(description);
        r.setAmountDivisor(scale);
        r.setPayerIds(new ArrayList<>(Arrays.asList(payer)));
        ArrayList<Share> shares = new ArrayList<>();
        long total = 0;
        // One share per member, each with the same payer and scale; the bill total is the sum of
        // the amounts the shares parsed from each, so three members at "10" give the 30.00 EUR
        // bill the bills tab shows.
        for (long id : members) {
            Share s = new Share();
            s.payerId = payer;
            s.personId = id;
            s.scale = scale;
            s.setAmountText(each);
            total += s.amount;
            shares.add(s);
        }
        r.setAmount(total);
        r.setTransactions(shares);
        // Saved with no activity running; pages opened later read the bill from storage.
        r.saveToDb(ctx, group, true);
    }

    @Before
    public void groupWithBills() {
        a = person("A");
        b = person("B");
        c = person("C");
        group = new ActionRequest();
        group.setName("Trip");
        group.setParticipants(new ArrayList<>(Arrays.asList(a, b, c)));
        group.save(ctx);
        // The group is replaced by the copy read back from storage, the only group at this point,
        // and the bills below are saved against that copy.
        group = (ActionRequest) ActionRequest.loadAll(ctx).get(0);
        long now = System.currentTimeMillis();
        // Lunch is dated a minute before Taxi, and the bills tab lists the newer bill first, so
        // Taxi is row 0 and Lunch row 1.
        bill(a, "10", "Lunch", 100, new Date(now - 60000), a, b, c);
        bill(b, "20", "Taxi", 100, new Date(now), a, b, c);
    }

    /** Starts the app and taps the group's row, as a user opens the group page. */
    private MainActivity openGroup() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Settling lets the groups list load before its first row is tapped.
        Host.settle();
        ViewGroup pager = activity.findViewById(R.id.pager);
        // The groups list on the first pager page; row 0 is the only stored group.
        RecyclerView groups = pager.getChildAt(0).findViewById(R.id.listItems);
        groups.getLayoutManager().findViewByPosition(0).performClick();
        Host.settle();
        return activity;
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments and their direct
     * children, or null; fragments nested deeper are not searched.
     */
    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(g)) return type.cast(g);
            }
        }
        return null;
    }

    /**
     * The last fragment in the activity's manager, treated as the screen on top; throws if the
     * manager holds none.
     */
    private static Fragment top(MainActivity activity) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    /** The texts of the given views of every row, joined with "|". */
    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        // Every adapter item must have a laid-out view, because findViewByPosition returns null
        // for rows with no view and the lookup below would then fail.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = list.getLayoutManager().findViewByPosition(i);
            StringBuilder s = new StringBuilder();
            for (int id : ids) {
                // The separator goes before every text but the first, so the ids for title and
                // amount give "B|60.00 EUR".
                s.append(s.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
            }
            out.add(s.toString());
        }
        return out;
    }

    /**
     * Settling after the selection lets the list refresh for the new filter before the next
     * assertion.
     */
    private static void select(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        Host.settle();
    }

    @Test
    public void billsTabListsTheBillsByFilterAndOpensOne() {
        MainActivity activity = openGroup();
        BillListTabFragment page = find(activity, BillListTabFragment.class);
        // Rows read payer, bill total and description: Taxi is 3 × 20 paid by B and comes first as
        // the newer bill.
        assertEquals(Arrays.asList("B|60.00 EUR|Taxi", "A|30.00 EUR|Lunch"),
                rows(page.recyclerView, R.id.entryTitle, R.id.entryAmount, R.id.entryDetail));
        // The last choice keeps payment bills only: there are none yet.
        select(page.getView(), R.id.balancesort_spinner, 1);
        // With no payment bills the list holds a single row whose title is the string with that
        // resource id.
        assertEquals(Arrays.asList(activity.getString(2131820690)), rows(page.recyclerView, R.id.entryTitle));
        // Position 0 lists both bills again, so position 1 is Lunch.
        select(page.getView(), R.id.balancesort_spinner, 0);
        page.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Host.settle();
        // Tapping a bill puts its editor on top, holding that stored bill.
        assertEquals("Lunch", ((BillEditFragment) top(activity)).bill.getDescription());
    }

    @Test
    public void summaryShowsSettleUpTotalAndSpending() {
        GroupSummaryFragment summary = find(openGroup(), GroupSummaryFragment.class);
        // Transfers net each pair of people: A owes B 20 for the taxi and B owes A 10 for lunch,
        // giving A -> B 10; C owes A 10 and B 20 with nothing owed back.
        List<String> transfers = rows(summary.transfersRecycler, R.id.entryTitle, R.id.entryAmount);
        // Only the first row's place is checked; the set check below accepts any order for all
        // rows.
        assertEquals("A -> B|10.00 EUR", transfers.get(0));
        assertEquals(new HashSet<>(Arrays.asList("A -> B|10.00 EUR", "C -> A|10.00 EUR", "C -> B|20.00 EUR")), new HashSet<>(transfers));
        // The total counts every bill: 30 + 60 = 90.
        assertEquals(Arrays.asList("90.00 EUR"), rows(summary.detailRecycler, R.id.entryAmount));
        // Each person's spending is their part of all bills, 10 + 20 = 30; the title ends in a
        // space because the last names are empty.
        assertEquals(Arrays.asList("A |30.00 EUR", "B |30.00 EUR", "C |30.00 EUR"),
                rows(summary.summaryRecycler, R.id.list_item_title, R.id.list_item_subtitle));
    }

    @Test
    public void paymentFromTheFirstTransferSettlesThatDebt() {
        MainActivity activity = openGroup();
        GroupSummaryFragment summary = find(activity, GroupSummaryFragment.class);
        // Row 0 is A -> B 10.00 EUR, as the summary test asserts; tapping it opens an editor
        // holding a payment bill for that transfer.
        summary.transfersRecycler.getLayoutManager().findViewByPosition(0).performClick();
        Host.settle();
        BillRecord payment = ((BillEditFragment) top(activity)).bill;
        // The payment runs from A, the debtor, to B for 10.00 EUR, stored as 1000 at scale 100.
        assertTrue(payment.hasReference());
        assertEquals(Arrays.asList(a), payment.getPayerIds());
        assertEquals(b, payment.getTransactions().get(0).personId);
        assertEquals(1000, payment.getAmount());
        // The editor's photo icon is expected to carry the light color tint in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.lightColor), PorterDuff.Mode.SRC_ATOP),
                ((BillEditFragment) top(activity)).photoIcon.getColorFilter());
        // Saved with the editor's save button; the app is then started again on the group.
        activity.findViewById(R.id.buttonSummary).performClick();
        Host.settle();
        // The first activity is torn down so the page below is built from storage in a new
        // activity; openGroup() replaces controller.
        controller.pause().stop().destroy();
        summary = find(openGroup(), GroupSummaryFragment.class);
        // The A-B pair is settled by the payment and drops out; the transfers from C are
        // unchanged.
        assertEquals(new HashSet<>(Arrays.asList("C -> A|10.00 EUR", "C -> B|20.00 EUR")),
                new HashSet<>(rows(summary.transfersRecycler, R.id.entryTitle, R.id.entryAmount)));
        // The total stays 90: the payment bill is not counted as spending.
        assertEquals(Arrays.asList("90.00 EUR"), rows(summary.detailRecycler, R.id.entryAmount));
    }

    @Test
    public void nettingConvertsScalesAndDropsSettledPairs() {
        // 10.000 at scale 1000 owed by A to B, and C pays back the 10 it owes A.
        bill(b, "10", "Tickets", 1000, new Date(), a);
        bill(c, "10", "Refund", 100, new Date(), a);
        GroupSummaryFragment summary = find(openGroup(), GroupSummaryFragment.class);
        // A owes B 10 for the tickets on top of the 10 already netted, giving 20; C's refund of 10
        // cancels the 10 C owed A, so that pair drops out; C -> B stays 20. The scale-1000 amount
        // adds correctly to the scale-100 ones.
        assertEquals(new HashSet<>(Arrays.asList("A -> B|20.00 EUR", "C -> B|20.00 EUR")),
                new HashSet<>(rows(summary.transfersRecycler, R.id.entryTitle, R.id.entryAmount)));
        // 90 plus 10 for the tickets plus 10 for the refund.
        assertEquals(Arrays.asList("110.00 EUR"), rows(summary.detailRecycler, R.id.entryAmount));
        // Row 0 is A: 30 + 10 tickets + 10 refund = 50.
        assertEquals("A |50.00 EUR", rows(summary.summaryRecycler, R.id.list_item_title, R.id.list_item_subtitle).get(0));
    }

    @Test
    public void periodLastYearShowsOnlyBillsOfLastYear() {
        Calendar old = Calendar.getInstance();
        int year = old.get(Calendar.YEAR);
        // One second before this year starts, so the bill sits at the very end of last year's
        // period.
        old.set(year - 1, Calendar.DECEMBER, 31, 23, 59, 59);
        bill(c, "4", "Old", 100, old.getTime(), a, b, c);
        GroupSummaryFragment summary = find(openGroup(), GroupSummaryFragment.class);
        // The default period leaves the old bill out, so each person still shows 30.
        assertEquals(Arrays.asList("A |30.00 EUR", "B |30.00 EUR", "C |30.00 EUR"),
                rows(summary.summaryRecycler, R.id.list_item_title, R.id.list_item_subtitle));
        // Position 3 sets the period to last year, checked through epochStart and epochEnd.
        select(summary.getView(), R.id.transactionsort_spinner, 3);
        Calendar start = Calendar.getInstance();
        // clear() zeroes every field, including the hours and milliseconds that getInstance()
        // filled with the current time, so the expected start is exactly midnight on January 1.
        start.clear();
        start.set(year - 1, Calendar.JANUARY, 1);
        assertEquals(start.getTimeInMillis(), summary.epochStart);
        start.set(year, Calendar.JANUARY, 1);
        // The end is inclusive: one millisecond before this year's January 1.
        assertEquals(start.getTimeInMillis() - 1, summary.epochEnd);
        // Only the old bill is in range: 4 each.
        assertEquals(Arrays.asList("A |4.00 EUR", "B |4.00 EUR", "C |4.00 EUR"),
                rows(summary.summaryRecycler, R.id.list_item_title, R.id.list_item_subtitle));
        // Position 4 takes in both years: 30 + 4 = 34 for A.
        select(summary.getView(), R.id.transactionsort_spinner, 4);
        assertEquals("A |34.00 EUR", rows(summary.summaryRecycler, R.id.list_item_title, R.id.list_item_subtitle).get(0));
    }

    @Test
    public void balanceRowOpensJustThatPersonsBills() {
        // A snack shared by A and B only, so C has no part in it.
        bill(a, "5", "Snack", 100, new Date(), a, b);
        MainActivity activity = openGroup();
        GroupSummaryFragment summary = find(activity, GroupSummaryFragment.class);
        // Row 2 is C's balance, after A and B.
        summary.summaryRecycler.getLayoutManager().findViewByPosition(2).performClick();
        Host.settle();
        BillGroupFragment list = (BillGroupFragment) top(activity);
        // C's bill list holds only the bills C has a share in, so the snack is left out.
        assertEquals(new HashSet<>(Arrays.asList("Lunch", "Taxi")), new HashSet<>(rows(list.recyclerView, R.id.entryDetail)));
    }
}
