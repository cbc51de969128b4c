package events;

/**
 * Link from a list adapter back to the screen that owns it; kind tells which screen built it.
 */
public class ScreenLink {
    /**
     * Untyped; a reader casts it according to kind.
     */
    public final Object owner;
    public final int kind;

    public ScreenLink(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
