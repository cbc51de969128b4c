/*
 * A per-category entry with a total, bills and shares, ordered by total with the largest first.
 * Example: for totals 500 and 200, compareTo returns 200 - 500 = -300, so 500 sorts first.
 */
package app.list;

import androidx.annotation.NonNull;

import entries.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class RankedEntry implements Comparable {
    public long total;

    public List bills;
    public ArrayList shares;
    public Category category;

    public RankedEntry() {
        total = 0;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        return (int) (((RankedEntry) o).total - this.total);
    }
}
