package ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.CallbackTask;
import app.billedit.AdapterLoader;
import app.billedit.BillEditFragment;
import app.billedit.BillPageFragment2;
import app.billedit.SpinnerItemListener;
import app.bills.BillRecord;
import app.constants.CurrencyTables;
import ui.AppActivity;
import core.ReleasableLock;
import entries.Category;
import events.ScreenLink;
import app.factory.TaskFactory;
import app.base.ActivityHost;
import app.icons.CategoryIcons;
import app.list.BalanceAdapter;
import app.list.BalanceListAdapter;
import app.list.GroupListAdapter2;
import app.list.MultiModeSpinnerAdapter;
import app.list.TransferAdapter;
import app.links.HostLink;
import logging.ErrorLogger;
import app.ui2.ContentState;
import app.links.OwnerLink;
import app.tasks.DispatchRunnable;
import app.recycler.ListAdapter;
import app.updates.AdapterUpdateTask;
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;

/**
 * Runnable for small UI and background jobs chosen by kind; first and second hold kind-specific
 * arguments whose types must match the case or the cast fails.
 */
public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiUpdateTask(Object obj, int kind, Object second) {
        this.kind = kind;
        this.first = obj;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Result goes back through the shared one-element array, since a Runnable cannot
                // return a value.
                BooleanTask booleanTask = (BooleanTask) this.second;
                boolean[] zArr = (boolean[]) this.first;
                try {
                    // The short sleep runs before the check; an exception leaves the array slot
                    // unchanged.
                    SystemClock.sleep(30L);
                    zArr[0] = booleanTask.check();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ImageView imageView = (ImageView) this.first;
                imageView.setVisibility(0);
                // The bitmap arrives in a one-element array, so it can be set after the task is
                // built.
                imageView.setImageBitmap(((Bitmap[]) this.second)[0]);
                System.gc();
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.second;
                Object[] objArr = (Object[]) this.first;
                try {
                    Object obj = objArr[0];
                    // Anything that is not a ListAdapter, including null, leaves the current
                    // adapter untouched.
                    if (obj instanceof ListAdapter) {
                        recyclerView.setAdapter((ListAdapter) obj);
                    }
                } catch (Exception e2) {
                    AppUtils.logError(e2, "demoAppCodeMP", "760");
                }
                return;
            case 3:
                Runnable task = (Runnable) this.second;
                ReleasableLock lock = (ReleasableLock) this.first;
                // getClass() on the lock fails fast with a NullPointerException before the task
                // runs.
                lock.getClass();
                try {
                    task.run();
                    return;
                } finally {
                    lock.release();
                }
            case 4:
                AdapterLoader adapterLoader = (AdapterLoader) this.first;
                adapterLoader.getClass();
                ScreenLink event = new ScreenLink(adapterLoader, 4);
                ((BalanceAdapter) this.second).activityRef = event;
                return;
            case 5:
                AdapterUpdateTask adapterUpdateTask = (AdapterUpdateTask) this.first;
                adapterUpdateTask.getClass();
                OwnerLink swipeAction = new OwnerLink(adapterUpdateTask, 28);
                ((TransferAdapter) this.second).callback = swipeAction;
                return;
            case 6:
                AdapterLoader adapterLoader2 = (AdapterLoader) this.first;
                adapterLoader2.getClass();
                HostLink adLoaderListener = new HostLink(adapterLoader2);
                ((BalanceListAdapter) this.second).helper = adLoaderListener;
                return;
            case 7:
                BillEditFragment fragment = (BillEditFragment) this.first;
                fragment.getClass();
                ((AppActivity) this.second).runOnUiThread(new CallbackTask(fragment, CurrencyTables.codeArray, new MultiModeSpinnerAdapter(CurrencyTables.nameArray, fragment.currencySpinner), fragment.bill.getCurrency()));
                return;
            case 8:
                BillEditFragment fragment2 = (BillEditFragment) this.first;
                fragment2.getClass();
                MainActivity mainActivity = (MainActivity) ((ActivityHost) this.second);
                mainActivity.setMenuItemsVisible(false);
                // The previous screen's items are hidden; the menu is built again with the
                // editor's own items.
                mainActivity.invalidateOptionsMenu();
                BillRecord bill = fragment2.bill;
                // A stored bill gets the edit title; a new or null bill gets the other one.
                if (bill != null && bill.rowId > 0L) {
                    mainActivity.setTitleText(fragment2.getString(2131820898));
                } else {
                    mainActivity.setTitleText(fragment2.getString(2131820683));
                }
                mainActivity.toggleDrawer(false);
                return;
            case 9:
                BillEditFragment fragment3 = (BillEditFragment) this.first;
                fragment3.getClass();
                View view = (View) this.second;
                RelativeLayout relativeLayout = view.findViewById(2131231062);
                ImageView imageView2 = view.findViewById(2131231063);
                TextView textView = view.findViewById(2131231354);
                imageView2.setColorFilter(fragment3.group.getColorValue());
                textView.setText(fragment3.group.name);
                relativeLayout.setVisibility(0);
                return;
            case 10:
                BillEditFragment fragment4 = ((SpinnerItemListener) this.first).fragment;
                ImageView imageView3 = fragment4.photoIcon;
                Category billEntry = (Category) this.second;
                imageView3.setImageResource(CategoryIcons.iconFor(billEntry.iconIndex));
                imageView3.setColorFilter(billEntry.getColor());
                // The fade-in runs only when the icon was hidden, so repeated updates do not
                // restart it.
                if (imageView3.getVisibility() != 0) {
                    imageView3.setVisibility(0);
                    AppUtils.fadeIn(imageView3);
                    return;
                }
                return;
            case 11:
                AppActivity appActivity = (AppActivity) this.second;
                BillPageFragment2 fragment5 = (BillPageFragment2) this.first;
                fragment5.getClass();
                try {
                    // The group list is refreshed only while the save is not stale; a null adapter
                    // leaves the page, and any other adapter is replaced.
                    if ((fragment5.recyclerView.getAdapter() instanceof GroupListAdapter2) && !BillRecord.isSaveStale(fragment5.epochStart)) {
                        GroupListAdapter2 adapter = (GroupListAdapter2) fragment5.recyclerView.getAdapter();
                        try {
                            long j = fragment5.lastUpdate;
                            View view2 = fragment5.recyclerView;
                            // A background reload starts only when the group id changed, so equal
                            // ids cause no repeated work.
                            if (adapter.groupId != j) {
                                adapter.groupId = j;
                                Activity activity = (Activity) view2.getContext();
                                if (activity != null) {
                                    new Thread(new DispatchRunnable(adapter, 13, activity)).start();
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else if (fragment5.recyclerView.getAdapter() == null) {
                        fragment5.host.onBackPressed();
                    } else {
                        AppUtils.loadAdapter(appActivity, fragment5.recyclerView, new AdapterUpdateTask(fragment5, appActivity, 21, false));
                    }
                } catch (Exception e4) {
                    ErrorLogger.log(e4, new StringBuilder("BTP160: "), "demoAppCodeBTP");
                }
                // Cleared after every outcome, including errors, so a later refresh can be
                // scheduled.
                fragment5.refreshPending = false;
                return;
            default:
                // Scrolls the icon list to the icon of the category being edited.
                int position = ((ContentState) ((TaskFactory) this.first).fragment).category.iconIndex;
                ((RecyclerView) this.second).scrollToPosition(position);
        }
    }
}
