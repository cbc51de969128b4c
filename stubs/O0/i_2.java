// Stand-in for Material's SnackbarManager (package-private in material, obfuscated as O0.i_2): the
// lock and the current and next snackbar records, and cancelling a record.
package O0;

public class i_2 {
    public final Object u = new Object();
    /** Current record. */
    public Object w;
    /** Next record. */
    public Object x;

    /** cancelSnackbarLocked: drops the record from current or next; false if it is neither. */
    public final boolean b(Object record, int event) {
        if (record != null && w == record) {
            w = null;
            return true;
        }
        if (record != null && x == record) {
            x = null;
            return true;
        }
        return false;
    }
}
