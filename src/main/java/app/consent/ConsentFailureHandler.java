/*
 * Runs after the consent form closes or fails to show. It refreshes the stored EEA and
 * non-personalized flags from the TCF preferences, then lets the consent status set the final
 * non-personalized value before calling updateAdsConsent(true). Status 3 (OBTAINED) keeps the
 * value derived from canShowPersonalizedAds, statuses 0 and 2 force non-personalized ads, and
 * status 1 forces personalized ones. Any other status stops after the two saves, so the handler is
 * not notified.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import android.content.Context;
import android.util.Log;

public final class ConsentFailureHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager controller;
    public final Context context;

    public ConsentFailureHandler(ConsentManager controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager controller = this.controller;
        // controller must be a kind 0 ConsentManager, whose source holds the ConsentInformation.
        ConsentInformation consentInformation = (ConsentInformation) controller.source;
        int consentStatus = consentInformation.getConsentStatus();

        Context context = this.context;
        controller.saveEeaConsent(ConsentManager.gdprApplies(context));
        // Stored inverted: true whenever a required purpose bit or the vendor bit is missing.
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
