/*
 * One settlement between two accounts, with amount in units of 1/scale; its sign picks the
 * direction, and unit names the currency.
 */
package app.list;

public final class Transfer implements Comparable {
    public long fromAccount;
    public long toAccount;
    public long amount;
    public long scale;
    public String unit;

    // 按金额方向选取的账户编号比较
    @Override
    public final int compareTo(Object other) {
        Transfer that = (Transfer) other;
        // Sorts by toAccount when amount is zero or more, and by fromAccount otherwise.
        return (int) (this.amount >= 0 ? this.toAccount : this.fromAccount)
                - (int) (that.amount >= 0 ? that.toAccount : that.fromAccount);
    }
}
