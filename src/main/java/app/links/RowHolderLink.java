package app.links;

/**
 * Link from an inner list adapter to the row holder that shows it; kind tells which creator made it.
 */
public class RowHolderLink {
    public final Object holder;
    /**
     * Readers cast holder according to this value.
     */
    public final int kind;

    public RowHolderLink(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
