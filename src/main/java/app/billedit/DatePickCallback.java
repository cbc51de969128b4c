/*
 * Stores a picked date on the bill being edited. Mode 0 sets the updated-at date and clears
 * markUpdatedOnSave; any other mode sets the created-at date. In both paths a future date is still
 * stored, but the host, which must be a MainActivity or the cast throws, shows a warning dialog
 * before the view refreshes.
 */
package app.billedit;

import android.content.Context;

import ads.DateCallback;

import app.base.ActivityHost;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import java.util.Date;

public final class DatePickCallback implements DateCallback
{
    public final int mode;
    public final BillEditFragment fragment;
    public final Context context;

    public DatePickCallback(BillEditFragment billEntryFragment, Context CTX, int datePickerMode){
        mode = datePickerMode;
        fragment = billEntryFragment;
        context = CTX;
    }


    @Override
    public void onDateChosen(Date userDate) {
        switch (mode) {

            case 0:
                BillEditFragment expenseFragment = fragment;
                ActivityHost host = expenseFragment.host;
                expenseFragment.bill.setUpdatedAtDate(userDate);
                // Compared in milliseconds against now, so even one millisecond ahead triggers the
                // warning; the date has already been written either way.
                if (userDate.getTime() > System.currentTimeMillis()) {
                    ((MainActivity) host).showMessageDialog(context, expenseFragment.getString(R.string.wrong_date_title), expenseFragment.getString(R.string.future_date_message));
                }
                expenseFragment.refreshView();
                // Only the mode 0 path clears markUpdatedOnSave, so a save keeps the chosen date.
                expenseFragment.markUpdatedOnSave = false;
                break;

            default:
                BillEditFragment editor = fragment;
                ActivityHost editorHost = editor.host;
                editor.bill.setCreatedAtDate(userDate);
                if (userDate.getTime() > System.currentTimeMillis()) {
                    ((MainActivity) editorHost).showMessageDialog(context, editor.getString(R.string.wrong_date_title), editor.getString(R.string.future_date_message));
                }
                editor.refreshView();
                break;
        }
    }

}
