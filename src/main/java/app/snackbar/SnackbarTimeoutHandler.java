/*
 * Handles timeout messages for the snackbar manager. A message whose obj holds a bar record
 * cancels that record, but only while it is still the manager's current or queued next one.
 */
package app.snackbar;

import android.os.Handler;
import android.os.Message;

import snackbar.SnackbarManager;
import app.snackbar.k_2;

public final class SnackbarTimeoutHandler implements Handler.Callback {
    private static final int MSG_TIMEOUT = 0;
    public final SnackbarManager snackbarManager;
    
    public SnackbarTimeoutHandler(SnackbarManager snackbarManager) {
        this.snackbarManager = snackbarManager;
    }
    
    @Override
    public final boolean handleMessage(Message message) {
        // Returning false lets the Handler fall back to its own handling for any other message
        // code.
        if (message.what != MSG_TIMEOUT) {
            return false;
        }
        SnackbarManager manager = snackbarManager;
        k_2 snackBarRecord = (k_2) message.obj;
        synchronized (manager.lock) {
            // This identity check, done under the manager's lock, drops a timeout that arrives
            // after the record was already replaced or dismissed.
            if ((k_2) manager.currentSnackbar == snackBarRecord
                    || (k_2) manager.nextSnackbar == snackBarRecord) {
                manager.cancelSnackbarLocked(snackBarRecord, 2);
            }
        }
        return true;
    }
}
