/*
 * Handles a button click in the image preview page's dialogs; the branch is fixed by the action
 * given at construction, not by the button that was clicked. Saving (action 1) decodes the page's
 * image file and inserts it into the MediaStore images collection. When that succeeds, it replaces
 * the page's current dialog with a result alert. That alert's positive button is another instance
 * of this class with action 2, which reaches the default branch and opens the same image path.
 */
package ui.interaction;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.quaveren.splitbills.R;

import alert.AlertParams;
import app.dialogs.AppDialog;
import app.preview.ImagePageFragment;
import app.actions.DismissClickListener;
import app.bills.BillRecord;
import app.dialogs.AlertBuilder;
import media.ImageUtils;
import app.util.AppUtils;

import java.io.File;

/**
 * action 0: open the image (errors are only printed),
 * action 1: add the image to the media store and show the result,
 * any other action: open the image.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Fixed for each instance; onClick ignores the button index it receives.
     */
    public final int action;
    public final ImagePageFragment owner;
    public final Context context;

    public DialogClickHandler(ImagePageFragment owner, Context context, int action) {
        this.action = action;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        switch (action) {
            case 0:
            {
                try {
                    // Parse or open failures are only printed here, whereas the default branch
                    // lets them propagate to the caller.
                    ImageUtils.openUri(context, Uri.parse(owner.imagePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1 :
            {
                BillRecord bill = owner.bill;
                // Stays empty when owner.getContext() is null or the insert throws, and then no result
                // dialog is shown.
                String s = "";
                String description;
                if (bill != null) {
                    description = bill.getDescription();
                } else {
                    description = "";
                }
                // getContext() is null while the fragment is not attached to a host, and then the
                // insert is skipped.
                if (owner.getContext() != null) {
                    Context ownerContext = owner.getContext();
                    String path = owner.imagePath;
                    try
                    {
                        File file = new File(path);
                        Bitmap bitmap = ImageUtils.prepareBitmap(BitmapFactory.decodeFile(path, null), path);
                        // The file name becomes the image title; insertImage returns the new
                        // entry's URI as a string, or null when the image could not be stored.
                        s = MediaStore.Images.Media.insertImage(ownerContext.getContentResolver(), bitmap,
                                file.getName(), description == null ? "" : description);
                    }
                    catch (Exception exception)
                    {
                        AppUtils.logError(exception, "quaveRenCodeMP", "727");
                    }
                }
                Log.e("Constraints", " ---> s: " + s);
                // Both a null from insertImage and the empty starting value mean nothing was
                // saved.
                if ((s != null) && (!s.isEmpty())) {
                    AlertBuilder builder = new AlertBuilder(context);
                    String title = owner.getString(R.string.image_saved);
                    AlertParams params = builder.params;
                    params.title = title;
                    params.message = owner.getString(2131820725) + ": " + s;
                    builder.setNegativeButton(context.getString(R.string.ok), new DismissClickListener(1));
                    String positiveText = context.getString(R.string.open);
                    DialogClickHandler openHandler = new DialogClickHandler(owner, context, 2);
                    params.positiveText = positiveText;
                    params.positiveListener = openHandler;
                    builder.setNeutralButton(context.getString(R.string.cancel), new DismissClickListener(1));
                    try {
                        // The previous dialog is dismissed before owner.dialog is overwritten, so
                        // it is not left on screen with nothing referring to it.
                        AppDialog current = owner.dialog;
                        if (current != null) {
                            current.dismiss();
                        }
                        owner.dialog = builder.show();
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            }
            default:
            {
                // Reached by action 2 from the result alert and by any other action value.
                Uri uri = Uri.parse(owner.imagePath);
                ImageUtils.openUri(context, uri);
                return;
            }
        }
    }
}
