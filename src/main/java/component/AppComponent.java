package component;

/**
 * A component MainActivity keeps in its ComponentHolder while it starts up; it is detached when
 * the main content shows and released when the activity ends.
 */
public interface AppComponent {
    void detach();

    void release();
}
