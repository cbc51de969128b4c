package app.consent;

import consentsdk.ConsentError;
import consentsdk.ConsentInfo;
import consentsdk.ConsentService;
import consentsdk.FormLifecycleCallbacks;
import consentsdk.FormWebView;
import consentsdk.MainHandler;
import consentsdk.PrivacyForm;
import consentsdk.ServiceTask;

import common.AppUtils;

import consentform.ConsentFormLoadCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import j$.util.Objects;

public final class ConsentFormLoadListener implements ConsentFormLoadCallback {
    public final ConsentManager controller;
    public final boolean showIfObtained;
    public final Context context;

    public ConsentFormLoadListener(ConsentManager controller, boolean showIfObtained, Context context) {
        this.controller = controller;
        this.showIfObtained = showIfObtained;
        this.context = context;
    }

    @Override
    public final void onConsentFormLoaded(PrivacyForm consentForm) {
        ConsentManager controller = this.controller;

        int consentStatus = getConsentStatus(controller);
        Context context = this.context;

        // The form is shown for stored status 2, or for 3 when showIfObtained is set.
        // ConsentFailureHandler logs 2 as REQUIRED and 3 as OBTAINED.
        if (consentStatus == 2 || (this.showIfObtained && consentStatus == 3)) {
            Activity activity = (Activity) context;
            ConsentFailureHandler onFailureListener = new ConsentFailureHandler(controller, context);
            Handler handler = MainHandler.handler;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // The flag flips from false to true atomically, so one form instance is shown at most
            // once. A second call falls back to the stored status instead.
            if (!consentForm.showing.compareAndSet(false, true)) {
                new ConsentError(true != consentForm.privacyOptions ? "ConsentForm#show can only be invoked once." : "Privacy options form is being loading. Please try again later.", 3).build();
                onFailureListener.applyConsentStatus();
                return;
            }
            FormWebView webView = consentForm.webView;
            ConsentService service = webView.service;
            Objects.requireNonNull(service);
            webView.handler.post(new ServiceTask(service, 0));
            FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(consentForm, activity);
            consentForm.application.registerActivityLifecycleCallbacks(callbacks);
            consentForm.lifecycleCallbacks.set(callbacks);
            consentForm.activityHolder.activity = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.webView);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // Without a window the dialog cannot be laid out, so the stored status is applied as
            // on any other failure.
            if (window == null) {
                new ConsentError("Activity with null windows is passed in.", 3).build();
                onFailureListener.applyConsentStatus();
                return;
            }
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setFlags(16777216, 16777216);
            AppUtils.setFitsSystemWindows(window, false);
            // Dismissing the form runs the failure handler, which reapplies whatever status the
            // form left in storage.
            consentForm.dismissListener.set(onFailureListener);
            dialog.show();
            consentForm.dialog = dialog;
            consentForm.webView.sendEvent("UMP_messagePresented", "");
            return;
        }

        // Status 1 is logged elsewhere as NOT_REQUIRED, so personalized ads are allowed without
        // reading the TCF strings.
        if (consentStatus == 1) {
            controller.saveNonPersonalizedConsent(false);
            controller.updateAdsConsent(true);
            return;
        }

        // The remaining statuses, including 3 without showIfObtained, take both flags from the
        // stored TCF strings.
        controller.saveEeaConsent(ConsentManager.gdprApplies(context));
        controller.saveNonPersonalizedConsent(!ConsentManager.canShowPersonalizedAds(context));
        controller.updateAdsConsent(true);
    }

    /**
     * Returns 0 until an update has been requested. The flag is read under the same lock the
     * ConsentManager constructor writes it under.
     */
    private static int getConsentStatus(ConsentManager controller) {
        ConsentInfo simpleConsentForm = (ConsentInfo) controller.source;
        boolean formAvailable;
        synchronized (simpleConsentForm.lock) {
            formAvailable = simpleConsentForm.updateRequested;
        }
        if (formAvailable) {
            return simpleConsentForm.store.preferences.getInt("consent_status", 0);
        }
        return 0;
    }
}
