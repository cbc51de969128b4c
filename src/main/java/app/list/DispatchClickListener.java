/*
 * One click listener whose mode decides how its three untyped arguments are cast and used. Mode 0
 * turns a transfer into a payment and opens it in the bill group, modes 1 and 2 pass work to
 * runnables on the UI thread, and any other mode opens a link and then closes a progress dialog.
 * Each mode assumes specific runtime types, so a wrong pairing of arguments and mode fails with a
 * ClassCastException on click.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quaveren.splitbills.MainActivity;

import app.util.AppUtils;
import app.dialogs.AppDialog;
import app.cache.group.ActionRequest;
import app.updates.AdapterUpdateTask;
import app.links.OwnerLink;
import app.billedit.GroupSummaryFragment;
import app.bills.BillRecord;
import app.tasks.DispatchRunnable;
import app.threading.TaskRunner;

import java.util.Locale;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int mode;

    public DispatchClickListener(Object primary, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TransferAdapter adapter = (TransferAdapter) primary;
                adapter.getClass();
                // The payment label is the adapter's prefix, a space, and the row title as shown,
                // formatted with the default locale; for example a prefix of "Pay" and a title of
                // "Rent" give "Pay Rent".
                String label = String.format(Locale.getDefault(), "%s %s", adapter.prefixLabel, ((EntryViewHolder) tertiary).titleView.getText());
                BillRecord payment = TransferAdapter.buildPayment((Transfer) secondary, label);
                OwnerLink swipeAction = adapter.callback;
                // With no callback set the payment is built but nothing opens; otherwise the
                // callback's target must be an AdapterUpdateTask wrapping a GroupSummaryFragment
                // whose host is a MainActivity.
                if (swipeAction != null) {
                    GroupSummaryFragment groupSummaryFragment = (GroupSummaryFragment) ((AdapterUpdateTask) swipeAction.target).target;
                    ((MainActivity) groupSummaryFragment.host).openBillGroup(groupSummaryFragment.pageGroup, payment, false);
                }
                return;
            case 1:
                BillListAdapter billListAdapter = (BillListAdapter) primary;
                billListAdapter.getClass();
                // The listener call is handed to the UI thread.
                TaskRunner.execute((Activity) secondary, null, new CallbackRunner(billListAdapter, (BillRecord) tertiary, 1));
                return;
            case 2:
                ItemArrayAdapter itemArrayAdapter = (ItemArrayAdapter) primary;
                itemArrayAdapter.getClass();
                ((Activity) secondary).runOnUiThread(new DispatchRunnable(itemArrayAdapter, 18, (ActionRequest) tertiary));
                return;
            default:
                Context context = (Context) primary;
                String link = (String) secondary;
                // The dialog is read from element 0 at click time, so it can be stored after this
                // listener is built but must be non-null by the time of the click.
                AppDialog[] progressDialogArr = (AppDialog[]) tertiary;
                try {
                    AppUtils.openLink(context, link);
                    // The dialog is dismissed on success, and also when openLink throws, after
                    // the error is logged.
                    progressDialogArr[0].dismiss();
                    return;
                } catch (Exception e) {
                    AppUtils.logError(e, "demoCodeMOA", "385");
                    progressDialogArr[0].dismiss();
                    return;
                }
        }
    }
}
