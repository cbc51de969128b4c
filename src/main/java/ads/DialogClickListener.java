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

/**
 * Dialog button handler whose action is picked by kind; target must be the type that case casts
 * to.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                // Marks the app as rated and sets rateDone, which stops the startup rate prompt
                // for good.
                AppUtils.openStorePage(context);
                SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_Data", 0).edit();
                editor.putBoolean("rateDone", true);
                editor.apply();
                return;
            case 1:
                BillEditFragment billEditFragment = (BillEditFragment) this.target;
                BillRecord billRecord = billEditFragment.bill;
                Context context2 = billEditFragment.getContext();
                ActionRequest group = billEditFragment.group;
                // The bill row id is matched as a string through the LIKE placeholder.
                String folderId = "" + billEditFragment.bill.rowId;
                // Locking the bill keeps the delete, the counter bump and the photo cleanup
                // together for other code holding that lock.
                synchronized (billRecord) {
                    BillRecord.saveCounter++;
                    SQLiteDatabase readableDatabase = new BillDbHelper(context2, group).getReadableDatabase();
                    int delete = readableDatabase.delete("B", "_id like ?", new String[]{folderId});
                    readableDatabase.close();
                    if (delete > 0) {
                        Log.d("demoAppCodeB", "Removed " + delete + " bill with ID: " + folderId);
                        // Photos are removed only when a row was deleted; a failed photo delete is
                        // logged and does not undo the row delete.
                        try {
                            List<String> photoPaths = billRecord.getPhotoPaths();
                            for (String path : photoPaths) {
                                AppUtils.deletePhoto(context2, path);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("demoAppCodeB", "Removed no bill with ID: " + folderId);
                    }
                }
                ActivityHost activityHost = billEditFragment.host;
                String canonicalName = BillPageFragment.class.getCanonicalName();
                MainActivity billMainActivity = (MainActivity) activityHost;
                billMainActivity.getClass();
                try {
                    if (billMainActivity.drawerLayout.isOpen()) {
                        billMainActivity.drawerLayout.close();
                        return;
                    }
                    androidx.fragment.app.FragmentManager manager = billMainActivity.getSupportFragmentManager();
                    int count = manager.getBackStackEntryCount();
                    // The stack is popped back to the bill page, which shows the group without the
                    // deleted bill; the app stays open.
                    if (count >= 2) {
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
                // The photo path is also dropped from the bill list, so the bill no longer points
                // at the deleted file; duplicates of the path all go.
                if (deleteBillHandler.bill != null) {
                    ArrayList arrayList = new ArrayList();
                    for (String str : (List<String>) deleteBillHandler.bill.getPhotoPaths()) {
                        if (!str.equals(deleteBillHandler.imagePath)) {
                            arrayList.add(str);
                        }
                    }
                    deleteBillHandler.bill.setPhotoPaths(arrayList);
                    // As after a new photo, the editor saves a stored bill when it shows again.
                    BillEditFragment.needsReload = true;
                }
                Activity activity = deleteBillHandler.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
