package ads;

import android.os.RemoteException;
import android.util.Log;

import app.component.ComponentFactory;

import adcore.AdapterResponseInfo;
import adcore.LoadAdError;
import adcore.ResponseInfo;
import bridge.CallbackWrapper;
import bridge.ListenerWrapper;
import bridge.RemoteInterstitial;
import bridge.RemoteResponseInfo;
import client.ClientLog;
import holder.AdHolder;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;
import loading.AdLoadRequest;
import utils.AppUtils;

import com.google.android.gms.internal.ads.ja;

/**
 * Receives interstitial load results for the holder, stores the ad on its controller and reports
 * success or failure to the load listener.
 */
public final class AdLoadCallback extends InterstitialLoadCallback {

    public final AdHolder adHolder;

    public AdLoadCallback(AdHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Any exception here is printed and swallowed, so the listener may not be told the result.
        AdHolder holder = this.adHolder;
        try {
            ((AdController) holder.controller).interstitialAd = null;
            ResponseInfo result = loadAdError.f;
            // Response info may be absent on failure; "<null>" keeps the log line intact.
            String str = result != null ? result.toString() : "<null>";
            String s = loadAdError + " \n "+ str;
            Log.d("exampleCodeMAD", "onAdFailedToLoad: (" + s + ")");
            AdLoadRequest adLoadListener = (AdLoadRequest) holder.loadListener;
            adLoadListener.onLoadResult(false);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        Interstitial interstitial = (Interstitial) loaded;
        AdHolder holder = this.adHolder;
        try {
            AdController adController = (AdController) holder.controller;
            adController.interstitialAd = interstitial;
            // Response info is read straight from the remote interstitial; a missing remote leaves
            // it null.
            ja interstitialImpl = (ja) interstitial;
            interstitialImpl.getClass();
            String str = null;
            RemoteResponseInfo remoteInfo = null;
            try {
                RemoteInterstitial remote = interstitialImpl.c;
                if (remote != null) {
                    remoteInfo = remote.getResponseInfo();
                }
            } catch (RemoteException e) {
                ClientLog.warn("#007 Could not call remote method.", e);
            }
            ResponseInfo responseInfo = new ResponseInfo(remoteInfo);

            // Diagnostic logging only; its failures are caught so they cannot stop the callback
            // setup below.
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("RespId: ");
                String responseId = null;
                if (remoteInfo != null) {
                    try {
                        responseId = remoteInfo.getResponseId();
                    } catch (RemoteException e) {
                        ClientLog.error("Could not forward getResponseId to ResponseInfo.", e);
                    }
                }
                // A null id or adapter name is appended as the text "null".
                builder.append(responseId);
                builder.append("; mediation:");
                try {
                    RemoteResponseInfo adapterResponseInfo = responseInfo.a;
                    if (adapterResponseInfo != null) {
                        str = adapterResponseInfo.getMediationAdapterClassName();
                    }
                } catch (RemoteException e) {
                    ClientLog.error("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
                }
                builder.append(str);
                Log.d("exampleCodeMAD", builder.toString());

                for (AdapterResponseInfo adapterResponseInfo2 : responseInfo.b) {
                    Log.d("exampleCodeMAD", " " + adapterResponseInfo2.toString());
                }
            } catch (Exception exception) {
                AppUtils.logError(exception, "exampleCodeMAD", "415");
            }
            // The callback is attached to the ad just stored, so its show event clears and
            // reschedules this controller.
            Interstitial currentInterstitial = adController.interstitialAd;
            FullScreenCallback fullScreenCallback = new FullScreenCallback(this);

            ja callbackTarget = (ja) currentInterstitial;
            callbackTarget.getClass();

            try {
                RemoteInterstitial remote = callbackTarget.c;
                if (remote != null) {
                    remote.setCallback(new CallbackWrapper(fullScreenCallback));
                }
            } catch (RemoteException e) {
                ClientLog.warn("#007 Could not call remote method.", e);
            }

            Interstitial interstitialAd = adController.interstitialAd;
            // A fresh listener wrapper per loaded ad; attaching is skipped when no remote is
            // present.
            ComponentFactory componentFactory = new ComponentFactory(10);

            ja listenerTarget = (ja) interstitialAd;
            listenerTarget.getClass();

            try {
                RemoteInterstitial remote = listenerTarget.c;
                if (remote != null) {
                    remote.setListener(new ListenerWrapper(componentFactory));
                }
            } catch (RemoteException e) {
                ClientLog.warn("#007 Could not call remote method.", e);
            }

            // Success is reported only after callback and listener attachment were attempted.
            AdLoadRequest adLoadListener = (AdLoadRequest) holder.loadListener;
            adLoadListener.onLoadResult(true);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
}
