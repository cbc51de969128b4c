/*
 * Holds one currency's summed shares and its bills; sorting puts larger totals first.
 */
package app.list;

import java.util.ArrayList;

public final class Balance implements Comparable {

    public long scale;
    public long total;
    public String currency;
    public ArrayList expenses;
    public ArrayList shares;

    @Override
    public int compareTo(Object obj) {
        return Long.compare(((Balance) obj).total, total);
    }

}
