/*
 * Dialog button handler whose kind selects the action. Kind 0 opens the store page and sets
 * rateDone, which stops the AppStartupTask prompt. Kind 1 deletes the BillEditFragment's bill from
 * table B of its group's database and removes its photos, then closes the drawer or pops back to
 * the bill page. Any other kind deletes the image an ImagePageFragment shows, drops its path from
 * the bill's photo list, and finishes the activity.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.billedit.BillEditFragment;
import app.billedit.BillPageFragment;
import app.bills.BillDbHelper;
import app.bills.BillRecord;
import app.base.ActivityHost;
import app.cache.group.ActionRequest;
import app.preview.ImagePageFragment;
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * A Context for kind 0, a BillEditFragment for kind 1, and an ImagePageFragment for any other
     * kind.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                AppUtils.openStorePage(context);
                SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_Data", Context.MODE_PRIVATE).edit();
                editor.putBoolean("rateDone", true);
                editor.apply();
                return;
            case 1:
                BillEditFragment billEditFragment = (BillEditFragment) this.target;
                BillRecord billRecord = billEditFragment.bill;
                Context context2 = billEditFragment.getContext();
                ActionRequest group = billEditFragment.group;
                // Concatenation turns the row id into the query argument; for example, 42 becomes
                // "42".
                String billId = "" + billEditFragment.bill.rowId;
                // Blocks synchronized on the same record are kept out while the row and its photos
                // are removed.
                synchronized (billRecord) {
                    // Incremented on each delete attempt, even when no row matches.
                    BillRecord.saveCounter++;
                    SQLiteDatabase database = new BillDbHelper(context2, group).getReadableDatabase();
                    // "like" with an argument that has no wildcards matches the id text whole; the
                    // returned count drives the branch below.
                    int deletedRows = database.delete("B", "_id like ?", new String[]{billId});
                    database.close();
                    // Photos are removed only when a row was actually deleted; if nothing matched,
                    // the files stay.
                    if (deletedRows > 0) {
                        Log.d("demoAppCodeB", "Removed " + deletedRows + " bill with ID: " + billId);
                        try {
                            List<String> photoPaths = billRecord.getPhotoPaths();
                            for (String path : photoPaths) {
                                AppUtils.deletePhoto(context2, path);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("demoAppCodeB", "Removed no bill with ID: " + billId);
                    }
                }
                ActivityHost activityHost = billEditFragment.host;
                String canonicalName = BillPageFragment.class.getCanonicalName();
                MainActivity mainActivity = (MainActivity) activityHost;
                mainActivity.getClass();
                try {
                    // An open drawer is closed, and nothing else happens on this click.
                    if (mainActivity.drawerLayout.isOpen()) {
                        mainActivity.drawerLayout.close();
                        return;
                    }
                    androidx.fragment.app.FragmentManager manager = mainActivity.getSupportFragmentManager();
                    int count = manager.getBackStackEntryCount();
                    // The stack is popped back to the bill page, which shows the group without the
                    // deleted bill; the app stays open.
                    if (count >= 2) {
                        // Flag 0 pops down to the entry named by the canonical class name and
                        // keeps that entry; with fewer than two entries, nothing is popped.
                        manager.popBackStack(canonicalName, 0);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    AppUtils.logError(e2, "demoAppCodeMA", "411");
                    return;
                }
            default:
                ImagePageFragment deleteBillHandler = (ImagePageFragment) this.target;
                AppUtils.deletePhoto(deleteBillHandler.getContext(), deleteBillHandler.imagePath);
                // With no bill, only the file is deleted before the activity closes.
                if (deleteBillHandler.bill != null) {
                    ArrayList remainingPaths = new ArrayList();
                    for (String path : deleteBillHandler.bill.getPhotoPaths()) {
                        // Every copy of the deleted path is dropped, and the remaining paths keep
                        // their order.
                        if (!path.equals(deleteBillHandler.imagePath)) {
                            remainingPaths.add(path);
                        }
                    }
                    deleteBillHandler.bill.setPhotoPaths(remainingPaths);
                    // As after a new photo, the editor saves a stored bill when it shows again.
                    BillEditFragment.needsReload = true;
                }
                // Runs even when the bill is null; a detached fragment returns null, and then
                // nothing is closed.
                Activity activity = deleteBillHandler.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
