/*
 * Handles a long press on a list row, where first, second and owner mean different things for each
 * mode. Mode 0 turns a Transfer row into a payment named after the row and opens it in the main
 * activity for the summary fragment's group. Any other mode runs a CallbackRunner for a bill row
 * through TaskRunner. Both cases return true.
 */
package app.list;

import android.app.Activity;
import android.view.View;

import com.quaveren.splitbills.MainActivity;

import app.cache.group.ActionRequest;
import app.recycler.ListAdapter;
import app.billedit.GroupSummaryFragment;
import app.bills.BillRecord;
import app.threading.TaskRunner;
import app.base.ActivityHost;
import app.links.OwnerLink;
import app.updates.AdapterUpdateTask;

import java.util.Locale;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Object first;
    public final Object second;
    public final int mode;
    public final ListAdapter owner;
    @Override
    public final boolean onLongClick(View v) {
        switch(mode) {
            case 0: {
                TransferAdapter adapter = (TransferAdapter) owner;
                // The name is the adapter's prefix label, which ends in a colon, followed by the
                // row title, which TransferAdapter sets to "name -> name".
                String name = String.format(Locale.getDefault(), "%s %s", adapter.prefixLabel, ((EntryViewHolder) second).titleView.getText());
                BillRecord payment = TransferAdapter.buildPayment((Transfer) first, name);
                OwnerLink callback = adapter.callback;
                // Without a callback the payment is built but nothing opens.
                if (callback != null) {
                    // callback.target must be an AdapterUpdateTask whose target is the
                    // GroupSummaryFragment, or the casts throw.
                    GroupSummaryFragment fragment = (GroupSummaryFragment) ((AdapterUpdateTask) callback.target).target;
                    ActivityHost host = fragment.host;
                    ActionRequest request = fragment.pageGroup;
                    ((MainActivity) host).openBillGroup(request, payment, false);
                }
                return true;
            }
            // Here first must be an Activity and second a BillRecord, and owner must be a
            // BillListAdapter.
            default: {
                CallbackRunner action = new CallbackRunner((BillListAdapter) owner, (BillRecord) second, 0);
                TaskRunner.execute((Activity) first, null, action);
                return true;
            }
        }
    }

    public ItemLongClickListener(ListAdapter owner, Object first, Object second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }
}
