/*
 * Runnable whose kind selects one small UI or helper job, with first and second carrying the
 * objects that job needs. Several kinds finish wiring a screen: they attach adapters or callbacks,
 * set the bill editor's title, group row and category icon, or scroll an icon list. Kind 0 runs a
 * BooleanTask after a short pause and writes the answer into a shared array. Kind 3 runs a task
 * and then releases a ReleasableLock. Kind 11 decides whether a bill list tab refreshes, loads a
 * new adapter, or goes back.
 */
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
import app.billedit.BillListTabFragment;
import app.billedit.SpinnerItemListener;
import app.bills.BillRecord;
import app.constants.CurrencyTables;
import ui.AppActivity;
import core.ReleasableLock;
import entries.Category;
import events.ScreenLink;
import app.factory.TaskFactory;
import app.icons.CategoryIcons;
import app.list.BalanceAdapter;
import app.list.BalanceListAdapter;
import app.list.BillListAdapter;
import app.list.MultiModeSpinnerAdapter;
import app.list.TransferAdapter;
import app.links.HostLink;
import logging.ErrorLogger;
import app.ui2.CategoryEditFragment;
import app.links.OwnerLink;
import app.tasks.DispatchRunnable;
import app.recycler.ListAdapter;
import app.updates.AdapterUpdateTask;
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

public final class UiUpdateTask implements Runnable {
    /**
     * Selects the branch and so fixes what first and second must be; a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public UiUpdateTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BooleanTask booleanTask = (BooleanTask) this.second;
                boolean[] result = (boolean[]) this.first;
                try {
                    // Waits 30 ms before checking; the answer goes into index 0 of the caller's
                    // array, which is left unchanged if the check throws.
                    SystemClock.sleep(30L);
                    result[0] = booleanTask.check();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ImageView imageView = (ImageView) this.first;
                imageView.setVisibility(View.VISIBLE);
                // Only the first bitmap in the array is shown; System.gc afterwards only requests
                // a collection.
                imageView.setImageBitmap(((Bitmap[]) this.second)[0]);
                System.gc();
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) this.second;
                Object[] adapterHolder = (Object[]) this.first;
                try {
                    Object adapter = adapterHolder[0];
                    // Anything that is not a ListAdapter, null included, leaves the list's current
                    // adapter in place.
                    if (adapter instanceof ListAdapter) {
                        recyclerView.setAdapter((ListAdapter) adapter);
                    }
                } catch (Exception e2) {
                    AppUtils.logError(e2, "demoAppCodeMP", "760");
                }
                return;
            case 3:
                Runnable task = (Runnable) this.second;
                ReleasableLock lock = (ReleasableLock) this.first;
                lock.getClass();
                try {
                    // The finally releases the lock even when the task throws, and the exception
                    // still reaches the caller.
                    task.run();
                    return;
                } finally {
                    lock.release();
                }
            case 4:
                // Kinds 4 to 6 only store a link object built around the first argument in a field
                // of the adapter given as the second; nothing runs yet.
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
                MainActivity mainActivity = (MainActivity) this.second;
                mainActivity.setMenuItemsVisible(false);
                // The previous screen's items are hidden; the menu is built again with the
                // editor's own items.
                mainActivity.invalidateOptionsMenu();
                BillRecord bill = fragment2.bill;
                // A stored bill gets the edit title; a new or null bill gets the other one.
                if (bill != null && bill.rowId > 0L) {
                    mainActivity.setTitleText(fragment2.getString(R.string.edit_bill));
                } else {
                    mainActivity.setTitleText(fragment2.getString(R.string.new_bill));
                }
                mainActivity.toggleDrawer(false);
                return;
            case 9:
                BillEditFragment fragment3 = (BillEditFragment) this.first;
                fragment3.getClass();
                View view = (View) this.second;
                RelativeLayout groupLayout = view.findViewById(R.id.layoutGroup);
                ImageView groupIcon = view.findViewById(R.id.layoutGroupIcon);
                TextView groupLabel = view.findViewById(R.id.textGroupLabel);
                // The group row is made visible only after its icon is tinted with the group's
                // colour and its label is set.
                groupIcon.setColorFilter(fragment3.group.getColorValue());
                groupLabel.setText(fragment3.group.name);
                groupLayout.setVisibility(View.VISIBLE);
                return;
            case 10:
                BillEditFragment fragment4 = ((SpinnerItemListener) this.first).fragment;
                ImageView photoIcon = fragment4.photoIcon;
                Category billEntry = (Category) this.second;
                photoIcon.setImageResource(CategoryIcons.iconFor(billEntry.iconIndex));
                photoIcon.setColorFilter(billEntry.getColor());
                // The fade-in plays only when the icon was hidden, so changing category on a
                // visible icon just swaps the image and the tint.
                if (photoIcon.getVisibility() != View.VISIBLE) {
                    photoIcon.setVisibility(View.VISIBLE);
                    AppUtils.fadeIn(photoIcon);
                    return;
                }
                return;
            case 11:
                AppActivity appActivity = (AppActivity) this.second;
                BillListTabFragment pageFragment = (BillListTabFragment) this.first;
                pageFragment.getClass();
                try {
                    // The current adapter is reused only if it is a BillListAdapter and
                    // isSaveStale returns false for the tab's epochStart.
                    if ((pageFragment.recyclerView.getAdapter() instanceof BillListAdapter) && !BillRecord.isSaveStale(pageFragment.epochStart)) {
                        BillListAdapter adapter = (BillListAdapter) pageFragment.recyclerView.getAdapter();
                        try {
                            long tagFilter = pageFragment.lastUpdate;
                            View listView = pageFragment.recyclerView;
                            // A background reload starts only when the tag filter changed, so equal
                            // ids cause no repeated work.
                            if (adapter.tagFilter != tagFilter) {
                                adapter.tagFilter = tagFilter;
                                Activity activity = (Activity) listView.getContext();
                                if (activity != null) {
                                    // The reload runs on a new thread, with the activity passed
                                    // along.
                                    new Thread(new DispatchRunnable(adapter, 13, activity)).start();
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else if (pageFragment.recyclerView.getAdapter() == null) {
                        pageFragment.host.onBackPressed();
                    } else {
                        // Otherwise a new adapter load starts through AdapterUpdateTask.
                        AppUtils.loadAdapter(appActivity, pageFragment.recyclerView, new AdapterUpdateTask(pageFragment, appActivity, 21, false));
                    }
                } catch (Exception e4) {
                    ErrorLogger.log(e4, new StringBuilder("BTP160: "), "demoAppCodeBTP");
                }
                // Cleared on every path, failures included.
                pageFragment.refreshPending = false;
                return;
            default:
                // Scrolls the icon list to the icon of the category being edited.
                int position = ((CategoryEditFragment) ((TaskFactory) this.first).fragment).category.iconIndex;
                ((RecyclerView) this.second).scrollToPosition(position);
        }
    }
}
