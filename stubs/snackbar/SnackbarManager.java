// Stand-in for Material's SnackbarManager, which material keeps package-private: the lock and the
// current and next snackbar records, and cancelling a record.
package snackbar;

public class SnackbarManager {
    public final Object lock = new Object();
    /** Current record. */
    public Object currentSnackbar;
    /** Next record. */
    public Object nextSnackbar;

    /** Drops the record from current or next; false if it is neither. */
    public final boolean cancelSnackbarLocked(Object record, int event) {
        // The event is ignored; Material's version dismisses the record's snackbar with it.
        if (record != null && currentSnackbar == record) {
            currentSnackbar = null;
            return true;
        }
        if (record != null && nextSnackbar == record) {
            nextSnackbar = null;
            return true;
        }
        return false;
    }
}
