package app.recycler;

/**
 * Link from a list adapter back to the fragment that shows it (and its empty-state views).
 */
public final class EmptyStateListener {

    public final Object owner;

    public EmptyStateListener(Object owner) {
        this.owner = owner;
    }
}
