/*
 * Handles the clicks of a bill edit screen and picks the action by mode: 0 picks an image from the
 * gallery, 1 validates and saves the bill, 2 and 3 open date pickers seeded with the created and
 * the updated date, and any other mode opens the camera. Every branch first calls
 * updateBillFromInputs, so the bill holds what the form currently shows before it is read, saved
 * or left. Messages and navigation go through the fragment's host, cast to MainActivity.
 */
package app.billedit;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quaveren.splitbills.MainActivity;
import com.quaveren.splitbills.R;

import app.base.ActivityHost;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public final class ExpenseActionListener implements View.OnClickListener {

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Source host fragment.
     */
    public final BillEditFragment fragment;

    /**
     * Context used by the selected action.
     */
    public final Context context;

    /**
     * Creates an expense action listener.
     *
     * @param fragment owning fragment that receives the action
     * @param context Android context for the current operation
     * @param mode action selector constant
     */
    public ExpenseActionListener(BillEditFragment fragment, Context context, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Executes the selected expense action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                final BillEditFragment editor = this.fragment;
                final Context appContext = this.context;
                editor.updateBillFromInputs();
                try {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // When no app can handle the pick intent, nothing happens and no message is
                    // shown.
                    if (pickIntent.resolveActivity(appContext.getPackageManager()) != null) {
                        File file = null;

                        try {
                            // The image file is created before the picker opens and its path is
                            // stored in photoPath; if creation throws IOException, file stays null
                            // and the picker is not started.
                            file = AppUtils.createImageFile(appContext, "");
                            editor.photoPath = file.getPath();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        if (file != null) {
                            // 127 is the request code that comes back with this pick's result in
                            // onActivityResult.
                            editor.startActivityForResult(pickIntent, 127);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any other failure in this branch is shown to the user as a snackbar with its
                    // localized message.
                    ActivityHost activityHost = editor.host;
                    final String message = ex.getLocalizedMessage();
                    ((MainActivity) activityHost).showSnackbar(message);
                }
                return;

            case 1:
                this.fragment.getClass();
                try {
                    this.fragment.updateBillFromInputs();
                    // The checks run in order: an empty amount field stops the save first, then a
                    // bill with no transactions. Either case shows a dialog and saves nothing.
                    if (String.valueOf(this.fragment.amountInput.getText()).isEmpty()) {
                        ActivityHost activityHost = this.fragment.host;
                        final String title = this.fragment.getString(R.string.amount_empty_title);
                        final String message = this.fragment.getString(R.string.amount_empty_message);
                        ((MainActivity) activityHost).showMessageDialog(this.context, title, message);
                        return;
                    }
                    else if (this.fragment.bill.getTransactions().size() == 0) {
                        ActivityHost activityHost = this.fragment.host;
                        final String title = this.fragment.getString(R.string.no_members_title);
                        final String message = this.fragment.getString(R.string.no_members_message);

                        ((MainActivity) activityHost).showMessageDialog(this.context, title, message);

                        return;
                    }
                    // markUpdatedOnSave is passed to this save and then reset to true, so a false
                    // value affects only one save.
                    this.fragment.bill.saveToDb(this.context, this.fragment.group, this.fragment.markUpdatedOnSave);
                    this.fragment.markUpdatedOnSave = true;
                    // The screen is left before setBill(null) clears the bill. A failure anywhere
                    // in this branch is only printed, with no message to the user.
                    this.fragment.host.onBackPressed();
                    this.fragment.setBill(null);
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

            case 2:
                this.fragment.updateBillFromInputs();
                Date sinceDate = this.fragment.bill.getCreatedAtDate();
                // The created date seeds the picker with callback mode 1; the updated-date branch
                // below uses callback mode 0.
                AppUtils.pickDate(this.context, sinceDate, new DatePickCallback(this.fragment, this.context, 1));
                return;
            case 3:
                this.fragment.updateBillFromInputs();
                // updatedAt is read from the bill's JSON under key ua only once; updatedAtCached
                // then stops later clicks from reading it again.
                if (!this.fragment.bill.updatedAtCached) {
                    this.fragment.bill.updatedAt = this.fragment.bill.getJsonString("ua");
                    this.fragment.bill.updatedAtCached = true;
                }

                Date defaultDate = AppUtils.parseDate(this.fragment.bill.updatedAt);
                AppUtils.pickDate(this.context, defaultDate, new DatePickCallback(this.fragment, this.context, 0));
                return;

            default:
                this.fragment.updateBillFromInputs();
                this.fragment.launchCamera(this.context);
                return;
        }
    }
}
