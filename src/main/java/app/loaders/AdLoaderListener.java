package app.loaders;

/**
 * Link from a list adapter back to the object that shows it (the groups page, or the loader of a
 * balance list).
 */
public final class AdLoaderListener {

    public final Object owner;

    public AdLoaderListener(Object owner) {
        this.owner = owner;
    }
}
