package app.actions;

/**
 * Holds constant resource ids only.
 */
public abstract class ResourceIds {
    // Attribute ids of a styleable
    public static final int[] resourceIds = new int[]{com.quaveren.splitbills.R.attr.direction};
}
