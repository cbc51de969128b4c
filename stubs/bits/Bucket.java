// Stand-in for RecyclerView's ChildHelper.Bucket (package-private in androidx.recyclerview): a bit
// list marking hidden children; inserting or removing a bit shifts the bits after it.
package bits;

import java.util.BitSet;

public final class Bucket {
    public final BitSet bits;

    public Bucket(int initialSize) {
        this.bits = new BitSet(Math.max(initialSize, 1));
    }

    public boolean get(int index) {
        return this.bits.get(index);
    }

    /** Number of set bits before index. */
    public int countOnesBefore(int index) {
        return this.bits.get(0, Math.max(index, 0)).cardinality();
    }

    public void insert(int index, boolean value) {
        int length = this.bits.length();
        for (int i = length; i > index; i--) {
            this.bits.set(i, this.bits.get(i - 1));
        }
        this.bits.set(index, value);
    }

    /** Removes the bit at index, shifting the later ones down; returns whether it was set. */
    public boolean remove(int index) {
        boolean value = this.bits.get(index);
        int length = this.bits.length();
        for (int i = index; i < length; i++) {
            this.bits.set(i, this.bits.get(i + 1));
        }
        return value;
    }

    @Override
    public String toString() {
        return this.bits.toString();
    }
}
