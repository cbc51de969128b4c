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

/**
 * One click listener for several screens; mode fixes what primary, secondary and tertiary must be,
 * and a mismatch fails on the cast.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int mode;

    public DispatchClickListener(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.tertiary;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        switch (mode) {
            case 0:
                TransferAdapter adapter = (TransferAdapter) obj3;
                adapter.getClass();
                // The payment label is the adapter prefix and the shown value joined by a space,
                // formatted in the default locale.
                String string = String.format(Locale.getDefault(), "%s %s", adapter.prefixLabel, ((EntryViewHolder) obj).titleView.getText());
                BillRecord org = TransferAdapter.buildPayment((Transfer) obj2, string);
                OwnerLink swipeAction = adapter.callback;
                // With no callback the payment is built but no bill is opened.
                if (swipeAction != null) {
                    GroupSummaryFragment groupSummaryFragment = (GroupSummaryFragment) ((AdapterUpdateTask) swipeAction.target).target;
                    ((MainActivity) groupSummaryFragment.host).openBillGroup(groupSummaryFragment.pageGroup, org, false);
                }
                return;
            case 1:
                GroupListAdapter2 groupListAdapter2 = (GroupListAdapter2) obj3;
                groupListAdapter2.getClass();
                // The listener call is handed to the UI thread.
                TaskRunner.execute((Activity) obj2, null, new CallbackRunner(groupListAdapter2, (BillRecord) obj, 1));
                return;
            case 2:
                ItemArrayAdapter itemArrayAdapter = (ItemArrayAdapter) obj3;
                itemArrayAdapter.getClass();
                ((Activity) ((Context) obj2)).runOnUiThread(new DispatchRunnable(itemArrayAdapter, 18, (ActionRequest) obj));
                return;
            default:
                Context context = (Context) obj3;
                String str = (String) obj2;
                AppDialog[] progressDialogArr = (AppDialog[]) obj;
                try {
                    AppUtils.openLink(context, str);
                    // The dialog is dismissed on success, and also when openLink throws, after
                    // the error is logged.
                    progressDialogArr[0].dismiss();
                    return;
                } catch (Exception e7) {
                    AppUtils.logError(e7, "demoCodeMOA", "385");
                    progressDialogArr[0].dismiss();
                    return;
                }
        }
    }
}
