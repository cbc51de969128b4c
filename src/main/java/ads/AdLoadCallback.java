/*
 * Receives the outcome of an interstitial load for the AdController in adHolder.controller and
 * reports it to the AdLoadRequest in adHolder.loadListener. On failure it clears the controller's
 * interstitial and reports false. On success it stores the ad, logs response and adapter details,
 * attaches a FullScreenCallback and a ComponentFactory paid-event listener, and then reports true.
 */
package ads;

import android.util.Log;

import app.component.ComponentFactory;

import app.ads.AdLoadRequest;
import holder.AdHolder;
import app.util.AppUtils;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Supplies both the controller and the load listener; both fields are cast, so they must hold
     * an AdController and an AdLoadRequest.
     */
    public final AdHolder adHolder;

    public AdLoadCallback(AdHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdHolder holder = this.adHolder;
        try {
            ((AdController) holder.controller).interstitialAd = null;
            // The interstitial is cleared first so that scheduleLoad, which needs a null
            // interstitial, can queue another load later.
            ResponseInfo responseInfo = loadAdError.getResponseInfo();
            String responseText = responseInfo != null ? responseInfo.toString() : "<null>";
            String details = loadAdError + " \n "+ responseText;
            Log.d("exampleCodeMAD", "onAdFailedToLoad: (" + details + ")");
            AdLoadRequest adLoadListener = (AdLoadRequest) holder.loadListener;
            adLoadListener.execute(false);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitial) {
        AdHolder holder = this.adHolder;
        try {
            AdController adController = (AdController) holder.controller;
            adController.interstitialAd = interstitial;
            // Response info may be null.
            String adapterClassName = null;
            ResponseInfo responseInfo = interstitial.getResponseInfo();

            try {
                StringBuilder builder = new StringBuilder();
                builder.append("RespId: ");
                String responseId = null;
                if (responseInfo != null) {
                    responseId = responseInfo.getResponseId();
                }
                builder.append(responseId);
                builder.append("; mediation:");
                if (responseInfo != null) {
                    adapterClassName = responseInfo.getMediationAdapterClassName();
                }
                builder.append(adapterClassName);
                Log.d("exampleCodeMAD", builder.toString());

                // The loop reads responseInfo without a null check, so a null response ends in the
                // inner catch, which logs it and lets setup continue.
                for (AdapterResponseInfo adapterResponseInfo : responseInfo.getAdapterResponses()) {
                    Log.d("exampleCodeMAD", " " + adapterResponseInfo.toString());
                }
            } catch (Exception exception) {
                AppUtils.logError(exception, "exampleCodeMAD", "415");
            }
            InterstitialAd currentInterstitial = adController.interstitialAd;
            // The callback keeps this object so that, once the ad is shown, it can reach the
            // controller through adHolder.
            FullScreenCallback fullScreenCallback = new FullScreenCallback(this);
            currentInterstitial.setFullScreenContentCallback(fullScreenCallback);

            InterstitialAd interstitialAd = adController.interstitialAd;
            // A fresh paid-event listener per loaded ad.
            ComponentFactory componentFactory = new ComponentFactory(10);
            interstitialAd.setOnPaidEventListener(componentFactory);

            // Success is reported only after callback and listener were attached.
            AdLoadRequest adLoadListener = (AdLoadRequest) holder.loadListener;
            adLoadListener.execute(true);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
}
