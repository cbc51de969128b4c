package app.snackbar;

import android.os.Handler;
import android.os.Message;

import O0.i_2;
import app.snackbar.k_2;

/**
 * Handler callback that dismisses a snackbar record when its timeout message arrives, if that
 * record is still current or queued.
 */
public final class SnackbarTimeoutHandler implements Handler.Callback {
    private static final int MSG_TIMEOUT = 0;
    public final i_2 snackbarManager;
    
    public SnackbarTimeoutHandler(i_2 snackbarManager) {
        this.snackbarManager = snackbarManager;
    }
    
    @Override
    public final boolean handleMessage(Message message) {
        // Any other message code is left unhandled by returning false.
        if (message.what != MSG_TIMEOUT) {
            return false;
        }
        i_2 manager = snackbarManager;
        k_2 snackBarRecord = (k_2) message.obj;
        // Checks and dismissal run under the manager's lock so the current and next records cannot
        // change in between; a stale record is ignored.
        synchronized (manager.u) {
            if ((k_2) manager.w == snackBarRecord
                    || (k_2) manager.x == snackBarRecord) {
                manager.b(snackBarRecord, 2);
            }
        }
        return true;
    }
}
