/*
 * Decides what happens once the consent form has loaded. Status 2 always shows the form, and
 * status 3 shows it only when showIfObtained is set, with a ConsentFailureHandler to apply the
 * outcome. Status 1 allows personalized ads without reading the TCF strings. Every other case,
 * including status 0 before the update is answered, stores flags derived from the TCF preferences
 * and reports true.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ConsentManager controller;
    /**
     * Set by updateConsentState; when true, the form is shown again to a user whose consent is
     * already obtained.
     */
    public final boolean showIfObtained;
    public final Context context;

    public ConsentFormLoadListener(ConsentManager controller, boolean showIfObtained, Context context) {
        this.controller = controller;
        this.showIfObtained = showIfObtained;
        this.context = context;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentManager controller = this.controller;

        int consentStatus = getConsentStatus(controller);
        Context context = this.context;

        if (consentStatus == 2 || (this.showIfObtained && consentStatus == 3)) {
            // Showing needs an Activity; any other context throws ClassCastException here.
            Activity activity = (Activity) context;
            ConsentFailureHandler dismissListener = new ConsentFailureHandler(controller, context);
            // Dismissing the form, or failing to show it, runs the failure handler, which
            // reapplies whatever status the form left in storage.
            consentForm.show(activity, dismissListener);
            return;
        }

        if (consentStatus == 1) {
            controller.saveNonPersonalizedConsent(false);
            controller.updateAdsConsent(true);
            return;
        }

        controller.saveEeaConsent(ConsentManager.gdprApplies(context));
        controller.saveNonPersonalizedConsent(!ConsentManager.canShowPersonalizedAds(context));
        controller.updateAdsConsent(true);
    }

    /**
     * Returns 0 until an update has been requested.
     */
    private static int getConsentStatus(ConsentManager controller) {
        ConsentInformation consentInformation = (ConsentInformation) controller.source;
        return consentInformation.getConsentStatus();
    }
}
