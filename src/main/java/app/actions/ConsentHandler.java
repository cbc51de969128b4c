package app.actions;

/**
 * Told by ConsentManager once the consent flags (EEAKey, NonPersonalizedKey) are saved.
 */
public interface ConsentHandler {
    /**
     * Called only after both flags are saved, so handlers can read them.
     */
    void onConsentResult(boolean status);
}
