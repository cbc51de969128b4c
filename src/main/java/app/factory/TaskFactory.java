package app.factory;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.RunnableFactory;
import app.billedit.BillEditFragment;
import app.bills.BillRecord;
import app.cache.group.ActionRequest;
import app.list.BackgroundTask;
import app.list.IconListAdapter;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

/**
 * Multi-kind job holder. Kind 17 is the "copy bill into group" job (fragment = BillEditFragment,
 * target = the bill copy, request = the target group, host = the activity); proceed() stores the
 * copy in the target group. Kind 18 builds the icon list of the category editor for
 * ScreenHelper.attachAdapter (fragment = CategoryEditFragment, target = the RecyclerView, request = the
 * icon ImageView, host = the dialog list).
 */
public final class TaskFactory implements RunnableFactory {

    public final Object fragment;
    public final Object target;
    public final Object context;
    public final Object request;
    public final Object host;
    public final int mode;
    public final boolean flag;

    public TaskFactory(Object fragment, Object target, Context context, Object request, Object host, int mode, boolean flag) {
        this.fragment = fragment;
        this.target = target;
        this.context = context;
        this.request = request;
        this.host = host;
        this.mode = mode;
        this.flag = flag;
    }

    /**
     * Copies the bill as it is (payers and shares kept) into the target group. Saving adds the
     * bill's members to the group.
     */
    public final void proceed() {
        // Only valid for kind 17; with other kinds these casts fail.
        BillRecord bill = (BillRecord) this.target;
        ActionRequest group = (ActionRequest) this.request;
        bill.saveToDb((Context) this.context, group, true);
        MainActivity mainActivity = (MainActivity) this.host;
        // The snackbar reads "<copied label>: <group name>".
        mainActivity.showSnackbar(((BillEditFragment) this.fragment).getString(R.string.bill_copied) + ": " + group.name);
    }

    @Override
    public final Object buildAdapter() {
        // Only kind 18 has an adapter; every other kind yields null.
        switch (this.mode) {
            case 18:
                return new IconListAdapter();
            default:
                return null;
        }
    }

    @Override
    public final Runnable createStartRunnable(Object ref) {
        // No kind has a start runnable.
        return null;
    }

    @Override
    public final Runnable createStopRunnable(Object ref) {
        switch (this.mode) {
            case 18:
                // ref must be the IconListAdapter that buildAdapter returned, and host must be the
                // dialog list.
                return new BackgroundTask(this, (RecyclerView) this.target, (Context) this.context, (IconListAdapter) ref, (ImageView) this.request, (ArrayList) this.host);
            default:
                return null;
        }
    }
}
