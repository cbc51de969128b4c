package app.base;

/**
 * The activity that hosts the app's fragments (MainActivity). Fragments keep it as their host and
 * cast it to MainActivity for everything else.
 */
public interface ActivityHost {
    /**
     * Same signature as Activity.onBackPressed, so an activity satisfies it without extra code.
     */
    void onBackPressed();
}
