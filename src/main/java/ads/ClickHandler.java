/*
 * Dialog button handler whose behaviour is chosen by mode; target and payload are cast to types
 * that depend on that mode. Mode 0 passes the ColorPicker's current RGB to a ColorPickListener as
 * an opaque color. Mode 1 dismisses the dialog and opens a link. Mode 2 either continues a
 * TaskFactory or copies the edited bill into another group. Any other mode deletes the edited
 * group from the database and goes back twice.
 */
package ads;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;

import app.bills.BillRecord;
import app.billedit.BillEditFragment;

import app.factory.TaskFactory;
import app.cache.group.ActionRequest;
import app.cache.group.GroupDatabaseHelper;
import app.ui3.GroupEditFragment;
import app.base.ActivityHost;
import app.util.AppUtils;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import java.util.ArrayList;
import java.util.Locale;

public final class ClickHandler implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object payload;

    public ClickHandler(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                ColorPicker colorPicker = (ColorPicker) this.target;
                // Alpha is fixed at 255, so the picked color is always opaque.
                int color = Color.argb(255, colorPicker.red, colorPicker.green, colorPicker.blue);
                ((ColorPickListener) this.payload).onColorSelected(color);
                break;
            }
            case 1: {
                Context context = (Context) this.target;
                String packageName = (String) this.payload;

                try {
                    dialog.dismiss();
                    // The two try blocks are separate, so a failing link open logs 398, while a
                    // failing dismiss logs 400 and skips the open.
                    try {
                        AppUtils.openLink(context, packageName);
                    } catch (Exception e) {
                        AppUtils.logError(e, "exampleCodeMOA", "398");
                    }
                } catch (Exception e) {
                    AppUtils.logError(e, "exampleCodeMOA", "400");
                }
                break;
            }
            case 2: {
                // A single-element array holding the checked radio button id; R.id.rb3 continues
                // the TaskFactory instead of copying the bill.
                int[] checkedId = (int[]) this.target;
                TaskFactory taskFactory = (TaskFactory) this.payload;

                if (checkedId[0] == R.id.rb3) {
                    taskFactory.proceed();
                    return;
                }

                BillEditFragment billEditFragment = (BillEditFragment) taskFactory.fragment;
                // The copy keeps its photos but has payers and transactions emptied before
                // MainActivity opens it for the group in request.
                BillRecord bill = billEditFragment.bill.copyWithPhotos((Context) taskFactory.context);
                bill.setPayerIds(new ArrayList<>());
                bill.setTransactions(new ArrayList<>());

                MainActivity mainActivity = (MainActivity) taskFactory.host;
                ActionRequest request = (ActionRequest) taskFactory.request;
                mainActivity.openBillGroup(request, bill, true);

                Locale.getDefault();
                mainActivity.showSnackbar(billEditFragment.getString(R.string.bill_copied) + ": " + request.name);
                break;
            }
            default: {
                ActionRequest group = ((GroupEditFragment) this.target)/*fragment*/.group;
                Context context = (Context) this.payload;

                // Locks on the group while the static saveCount is incremented and the row with
                // its id is deleted from table G. A failure is printed, and the navigation below
                // still runs.
                synchronized (group) {
                    ActionRequest.saveCount += 1L;
                    try {
                        String id = group.id + "";
                        SQLiteDatabase writableDatabase = new GroupDatabaseHelper(context, 0).getReadableDatabase();
                        int rowsDeleted = writableDatabase.delete("G", "_id like ?", new String[]{id});
                        writableDatabase.close();
                        if (rowsDeleted > 0) {
                            Log.d("exampleCodeG", "Removed " + rowsDeleted + " group with ID: " + id);
                        } else {
                            Log.d("exampleCodeG", "No group removed with ID: " + id);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                ((GroupEditFragment) this.target)/*fragment*/.group = null;
                ((GroupEditFragment) this.target).host.onBackPressed();
                ((GroupEditFragment) this.target).host.onBackPressed();
                break;
            }
        }
    }
}
