package app.list;

import java.util.ArrayList;

/**
 * Per-currency total; compareTo orders balances by descending total.
 */
public final class Balance implements Comparable {

    public long count;
    public long total;
    public String label;
    public ArrayList expenses;
    public ArrayList members;

    @Override
    public int compareTo(Object obj) {
        return Long.compare(((Balance) obj).total, total);
    }

}
