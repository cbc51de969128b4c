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
     * Drawable resource id of the icon.
     */
    public final int iconRes;

    /**
     * Text value of the object.
     */
    public final String label;

    /**
     * Default constructor.
     *
     * @param label      Text value of the object.
     * @param priority   Sorting "weight".
     * @param iconRes    Drawable resource id of the icon.
     */
    public RankedItem(final String label, final int priority, final int iconRes) {
        this.priority = priority;
        this.iconRes = iconRes;
        this.label = label;
    }

    @Override
    public final int compareTo(final Object o) {
        // Throws ClassCastException if compared with anything but a RankedItem.
        RankedItem rankedItem = (RankedItem) o;
        // Lower priority sorts first. Label and icon are ignored, so equal priorities compare as
        // equal.
        return this.priority - rankedItem.priority;
    }
}
