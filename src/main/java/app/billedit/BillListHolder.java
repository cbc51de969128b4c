/*
 * Carries a bill list, which BillGroupFragment reads from the shared cache.
 */
package app.billedit;

import java.util.List;

public final class BillListHolder {
    public List bills;
}
