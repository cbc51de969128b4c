package app.links;

/**
 * Link from a list adapter back to the object that shows it (the groups page, or the loader of a
 * balance list).
 */
public final class HostLink {

    /**
     * Readers cast this to the owner type they expect.
     */
    public final Object owner;

    public HostLink(Object owner) {
        this.owner = owner;
    }
}
