package component;

/**
 * The ad provider MainActivity keeps in its ComponentHolder (AdProvider); it is detached when
 * the main content shows and released when the activity ends.
 */
public interface AppComponent {
    /**
     * Called when the main content shows; the provider may still be released afterwards.
     */
    void detach();

    /**
     * The last call the provider gets, made when the activity ends.
     */
    void release();
}
