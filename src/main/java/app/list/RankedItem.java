package app.list;

/**
 * Auxiliary class to sort items.
 */
public final class RankedItem implements Comparable {

    /**
     * Sorting "weight".
     */
    public final int priority;

    /**
     * Position value.
     */
    public final int index;

    /**
     * Text value of the object.
     */
    public final String label;

    /**
     * Default constructor.
     *
     * @param value      Text value of the object.
     * @param sortWeight Sorting "weight".
     * @param position   Position value.
     */
    public RankedItem(final String value, final int sortWeight, final int position) {
        this.priority = sortWeight;
        this.index = position;
        this.label = value;
    }

    @Override
    public final int compareTo(final Object o) {
        RankedItem rankedItem = (RankedItem) o;
        return this.priority - rankedItem.priority;
    }
}
