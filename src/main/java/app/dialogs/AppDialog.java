package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog, as AlertBuilder creates it; MainActivity keeps the one showing.
 */
public class AppDialog extends AlertDialog {
    /**
     * Built with the context held by AlertBuilder's params.
     */
    public AppDialog(Context context) {
        super(context);
    }
}
