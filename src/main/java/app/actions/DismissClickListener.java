/*
 * Handles dialog button clicks by kind. Kinds 0 and 1 do nothing, and any other kind dismisses the
 * dialog explicitly, logging and swallowing any failure.
 */
package app.actions;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Body is empty, so kind 1 behaves the same as kind 0.
     */
    private void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Nothing to do, the dialog closes itself
                return;
            case 1:
                ignoreClick(dialogInterface, i);
                return;
            default:
                // An explicit dismiss is used for kinds that are not closed automatically by the
                // dialog.
                try {
                    dialogInterface.dismiss();
                    return;
                } catch (Exception e) {
                    AppUtils.logError(e, "sampleVendorCodeMOA", "400");
                    return;
                }
        }
    }
}
