package app.consent;

import consentsdk.ConsentInfo;

import android.content.Context;
import android.util.Log;

public final class ConsentFailureHandler {
    public final ConsentManager controller;
    public final Context context;

    public ConsentFailureHandler(ConsentManager controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    /**
     * Applies the stored consent status after a form failure or dismissal. The TCF-derived flags
     * are saved first. Statuses 0 and 2 then force non-personalized ads, 1 allows personalized
     * ads, and 3 keeps the TCF result. Any other value saves the flags but never calls
     * updateAdsConsent.
     */
    public final void applyConsentStatus() {
        ConsentManager controller = this.controller;
        ConsentInfo simpleConsentForm = (ConsentInfo) controller.source;
        boolean formAvailable;
        synchronized (simpleConsentForm.lock) {
            formAvailable = simpleConsentForm.updateRequested;
        }
        // Stays 0 unless an update has been requested, so an unrequested update is handled like
        // status 0.
        int consentStatus = 0;
        if (formAvailable) {
            consentStatus = simpleConsentForm.store.preferences.getInt("consent_status", 0);
        }

        Context context = this.context;
        controller.saveEeaConsent(ConsentManager.gdprApplies(context));
        controller.saveNonPersonalizedConsent(!ConsentManager.canShowPersonalizedAds(context));

        String tag = ConsentManager.TAG;
        if (consentStatus == 3) {
            Log.e(tag, "ConsentInformation.ConsentStatus.OBTAINED " + consentStatus);
            controller.updateAdsConsent(true);
            return;
        }
        if (consentStatus == 0) {
            Log.e(tag, "ConsentInformation.ConsentStatus.UNKNOWN " + consentStatus);
            controller.saveNonPersonalizedConsent(true);
            controller.updateAdsConsent(true);
            return;
        }
        if (consentStatus == 2) {
            Log.e(tag, "ConsentInformation.ConsentStatus.REQUIRED " + consentStatus);
            controller.saveNonPersonalizedConsent(true);
            controller.updateAdsConsent(true);
            return;
        }
        if (consentStatus == 1) {
            Log.e(tag, "ConsentInformation.ConsentStatus.NOT_REQUIRED " + consentStatus);
            controller.saveNonPersonalizedConsent(false);
            controller.updateAdsConsent(true);
        }
    }
}
