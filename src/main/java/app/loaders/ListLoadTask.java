// The app's multi-kind loader: kind picks what is loaded into the given holder (balances, bills,
// groups, persons, categories, photo paths).
package app.loaders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import androidx.recyclerview.widget.RecyclerView;

import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.contacts.Person;
import app.list.BalanceAdapter;
import app.list.DetailListAdapter;
import app.list.GroupListAdapter;
import app.list.BillListAdapter;
import app.list.ImagePickerAdapter;
import entries.Category;

/**
 * The three fields mean something different for each kind, and each case casts them. For example,
 * kind 2 takes an adapter, an output list and a Context, and kind 4 takes an adapter, a
 * RecyclerView and an output list.
 */
public final class ListLoadTask implements Runnable {
    public final Object target;
    public final Object holder;
    public final Object context;
    public final int kind;

    public ListLoadTask(Object target, Object holder, Object context, int kind) {
        this.target = target;
        this.holder = holder;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // BalanceAdapter (UI thread): the sorted keys and their summaries become the rows.
                BalanceAdapter balanceAdapter = (BalanceAdapter) this.target;
                // Clearing first makes a repeated run replace the rows instead of appending to
                // them.
                balanceAdapter.names.clear();
                balanceAdapter.names.addAll((ArrayList) this.holder);
                balanceAdapter.summaries.clear();
                balanceAdapter.summaries.putAll((HashMap) this.context);
                balanceAdapter.notifyDataSetChanged();
                return;
            case 2:
                // BillListAdapter: the bills handed to it (pendingBills) or else those of its
                // group, newest first.
                BillListAdapter billAdapter = (BillListAdapter) this.target;
                // pendingBills is copied, so the sort below does not reorder the adapter's own
                // list.
                ArrayList bills = billAdapter.pendingBills.size() > 0 ? new ArrayList(billAdapter.pendingBills) : BillRecord.loadAll((Context) this.context, billAdapter.group);
                Collections.sort(bills);
                ((ArrayList) this.holder).addAll(bills);
                return;
            case 4:
                // GroupListAdapter: the stored groups, into the list the UI step shows; an adapter
                // whose loaded flag is set (the Active tab) leaves out closed ones (date "1").
                for (Object group : ActionRequest.loadAll(((RecyclerView) this.holder).getContext())) {
                    // With loaded off, every group is added.
                    if (!((GroupListAdapter) this.target).loaded || !"1".equals(((ActionRequest) group).closedFlag)) ((ArrayList) this.context).add(group);
                }
                return;
            case 5:
                // DetailListAdapter: the stored persons, sorted, into the list the UI step adds; an
                // adapter whose loading flag is off (the active tab) leaves out deleted ones (ar "1").
                ArrayList<Person> people = Person.loadAll((Context) this.holder);
                Collections.sort(people);
                for (Person person : people) {
                    // With loading on, every person is added, whatever isEnabled() returns.
                    if (((DetailListAdapter) this.target).loading || !person.isEnabled()) ((ArrayList) this.context).add(person);
                }
                return;
            case 3:
                // CategoryListAdapter: every stored category, into the list the UI step shows.
                ArrayList entries = Category.loadAll((Context) this.context);
                Collections.sort(entries);
                ((ArrayList) this.holder).addAll(entries);
                return;
            case 6:
                // ImagePickerAdapter: the photo paths of the adapter's bill.
                ((ArrayList) ((AtomicReference) this.holder).get()).addAll(((ImagePickerAdapter) this.target).bill.getPhotoPaths());
                return;
            case 12:
                // BackgroundTask 3 (bill editor): the split-type radio group gets its listener.
                ((app.billedit.BillEditFragment) ((app.payments.SplitListFactory) this.target).target).typeRadioGroup
                        .setOnCheckedChangeListener((app.billedit.RadioModeListener) this.holder);
                return;
            // Unlisted kinds, such as 7 to 11, do nothing.
            default:
                return;
        }
    }
}
