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
import java.util.ArrayList;
import java.util.Date;

/**
 * Click listener for the expense editor: mode 0 picks an image, 1 saves, 2 picks the created date,
 * 3 the updated date, others open the camera.
 */
public final class ExpenseActionListener implements View.OnClickListener {

    /**
     * Selects which task behavior should execute.
     */
    public final int mode;

    /**
     * Source host fragment.
     */
    public final BillEditFragment host;

    /**
     * Context used by the selected action.
     */
    public final Context context;

    /**
     * Creates an expense action listener.
     *
     * @param host owning fragment that receives the action
     * @param context Android context for the current operation
     * @param mode action selector constant
     */
    public ExpenseActionListener(BillEditFragment host, Context context, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    /**
     * Executes the selected expense action.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                final BillEditFragment threadCtx = this.host;
                final Context context1 = this.context;
                // Inputs are copied into the bill before any action so edits survive leaving the
                // screen.
                threadCtx.updateBillFromInputs();
                try {
                    Intent takePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The picker starts only if some app can handle it.
                    if (takePictureIntent.resolveActivity(context1.getPackageManager()) != null) {
                        File file = null;

                        try {
                            file = AppUtils.createImageFile(context1, "");
                            threadCtx.photoPath = file.getPath();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        // The picker starts only when the image file was created, so photoPath is
                        // set before the result arrives.
                        if (file != null) {
                            threadCtx.startActivityForResult(takePictureIntent, 127);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The error is shown through the host, which must be a MainActivity.
                    ActivityHost s0 = threadCtx.host;
                    final String ex1 = ex.getLocalizedMessage();
                    ((MainActivity) s0).showSnackbar(ex1);
                }
                return;

            case 1:
                this.host.getClass();
                try {
                    this.host.updateBillFromInputs();
                    // An empty amount stops the save with an alert; the check runs before the
                    // transaction check.
                    if (String.valueOf(this.host.amountInput.getText()).isEmpty()) {
                        ActivityHost s0 = this.host.host;
                        final String str0 = this.host.getString(R.string.amount_empty_title);
                        final String str1 = this.host.getString(R.string.amount_empty_message);
                        ((MainActivity) s0).showMessageDialog(this.context, str0, str1);
                        return;
                    }
                    else if (((ArrayList) this.host.bill.getTransactions()).size() == 0) {
                        ActivityHost s0 = this.host.host;
                        final String str0 = this.host.getString(R.string.no_members_title);
                        final String str1 = this.host.getString(R.string.no_members_message);

                        ((MainActivity) s0).showMessageDialog(this.context, str0, str1);

                        return;
                    }
                    this.host.bill.saveToDb(this.context, this.host.group, this.host.isFirstLoad);
                    // Set after the save, so later saves of this editor pass true.
                    this.host.isFirstLoad = true;
                    // Leaves the screen before resetting the editor with no bill.
                    this.host.host.onBackPressed();
                    this.host.setBill(null);
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

            case 2:
                this.host.updateBillFromInputs();
                Date sinceDate = this.host.bill.getCreatedAtDate();
                AppUtils.pickDate(this.context, sinceDate, new DatePickCallback(this.host, this.context, 1));
                return;
            case 3:
                this.host.updateBillFromInputs();
                // The updated date is read from the bill's JSON only once, then reused from the
                // cached field.
                if (!this.host.bill.updatedAtCached) {
                    this.host.bill.updatedAt = this.host.bill.getJsonString("ua");
                    this.host.bill.updatedAtCached = true;
                }

                Date defaultDate = AppUtils.parseDate(this.host.bill.updatedAt);
                AppUtils.pickDate(this.context, defaultDate, new DatePickCallback(this.host, this.context, 0));
                return;

            default:
                this.host.updateBillFromInputs();
                this.host.launchCamera(this.context);
                return;
        }
    }
}
