package app.links;

/**
 * Link from a list adapter back to the object that owns it (fragment, holder or update task);
 * kind tells which one the creator passed.
 */
public final class OwnerLink {

    public final Object target;

    /**
     * Readers cast target according to this value.
     */
    public final int kind;

    public OwnerLink(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
