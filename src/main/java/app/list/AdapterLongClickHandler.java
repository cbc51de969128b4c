/*
 * Handles a long press on a list row by picking an action from the integer type fixed at
 * construction. It casts owner to the adapter class that type expects and target to that row's
 * data object, so a mismatched pair throws ClassCastException at press time. Most cases reach the
 * hosting MainActivity through a link the adapter holds, then open a bill list, the category
 * editor, the group editor or the participant editor. Cases 6 and the default only store the
 * target for a later screen.
 */
package app.list;

import android.view.View;

import ads.WeakCache;

import app.billedit.AdapterLoader;
import app.billedit.GroupSummaryFragment;

import com.quaveren.splitbills.MainActivity;

import app.ui2.CategoryEditFragment;
import app.ui2.CategoryListFragment;

import entries.Category;

import app.ui3.GroupListFragment;


import app.contacts.Person;

import app.recycler.ListAdapter;

import app.cache.group.ActionRequest;

import java.util.ArrayList;
import java.util.List;

public final class AdapterLongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final ListAdapter owner;
    public final Object target;
    public AdapterLongClickHandler(ListAdapter owner, Object target, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        // Type pairs: 0 is BalanceAdapter with ExpenseSummary, 1 is SummaryAdapter with
        // RankedEntry, 2 is BalanceListAdapter with Balance, 3 is CategoryListAdapter, 4 is
        // GroupListAdapter, 5 is DetailListAdapter. Any other value, such as the 7 that
        // MainListAdapter passes, goes to default with a Person.
        switch (type) {
            case 0:
                BalanceAdapter ba = (BalanceAdapter) owner;
                final ExpenseSummary summary = (ExpenseSummary) target;
                if (summary != null){
                    // The summary's bills set is copied into a new ArrayList, so the bill list
                    // gets a list of its own rather than the summary's set.
                    final ArrayList participants = new ArrayList<>(summary.bills);
                    if (ba.activityRef != null) {
                        GroupSummaryFragment fragment = ((AdapterLoader) ba.activityRef.owner).group;
                        ((MainActivity) fragment.host).openBillList(fragment.pageGroup, participants);
                    }
                }
                // Case 0 breaks instead of returning, so it ends at the final return false and
                // reports the press as not handled.
                break;
            case 1:
                SummaryAdapter sa = (SummaryAdapter) owner;
                final List participants = ((RankedEntry) target).bills;
                if (participants != null && sa.callback != null
                        && ( (BalanceAdapter) sa.callback.target).activityRef != null) {
                    GroupSummaryFragment fragment = ((AdapterLoader) ( (BalanceAdapter)
                                    (sa.callback.target)).activityRef.owner).group;
                    ((MainActivity) fragment.host).openBillList(fragment.pageGroup, participants);
                }
                return true;
            case 2:
                BalanceListAdapter gc = (BalanceListAdapter) owner;
                final Balance balance = (Balance) target;
                if (balance != null) {
                    final ArrayList expenses = balance.expenses;
                    if (gc.helper != null) {
                        GroupSummaryFragment fragment = ((AdapterLoader) gc.helper.owner).group;
                        ((MainActivity) fragment.host).openBillList(fragment.pageGroup, expenses);
                    }
                } else {
                    // With no Balance, an empty list is still passed, so the bill list opens with
                    // nothing in it.
                    final ArrayList expenses = new ArrayList<>();
                    if (gc.helper != null) {
                        GroupSummaryFragment fragment = ((AdapterLoader) gc.helper.owner).group;
                        ((MainActivity) fragment.host).openBillList(fragment.pageGroup, expenses);
                    }
                }
                return true;
            case 3:
                CategoryListAdapter ila = (CategoryListAdapter) owner;
                // The category is stored before the editor opens, so it is already in place when
                // the editor reads it.
                CategoryEditFragment.rememberCategory((Category) target);
                if (ila.helper != null)
                    ((MainActivity) ((CategoryListFragment) ila.helper.target).host).openCategoryEdit();
                return true;
            case 4:
                GroupListAdapter bombAdapter = (GroupListAdapter) owner;
                if (bombAdapter.listener != null)
                    ((MainActivity) ((GroupListFragment) bombAdapter.listener.owner).host)
                            .editGroup((ActionRequest) target);
                return true;
            case 5:
                DetailListAdapter dla = (DetailListAdapter) owner;
                if (dla.listener != null)
                    ((MainActivity) ((app.ui.ParticipantListFragment) dla.listener.owner).host)
                            .editParticipant((Person) target);
                return true;
            case 6:
                // Case 6 comes from MainListAdapter's category rows; it only stores the category
                // and opens nothing.
                CategoryEditFragment.rememberCategory((Category) target);
                return true;
            default:
                final Person person = (Person) target;
                // The person is cached under this key; any screen that wants it must look it up
                // with the same key.
                WeakCache.instance.put(person, "ParticipantEditKey");
                return true;
        }
        return false;
    }
}
