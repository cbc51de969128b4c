/*
 * Reacts to full-screen ad events in one of two modes fixed by the constructor. Mode 0 serves the
 * interstitial from AdLoadCallback: it logs events, and once the ad is shown it clears the
 * controller's interstitial and asks for the next load. Mode 1 checks for the main thread and then
 * forwards close and open events to the MediationAdapterListener of a MediationBridge.
 */
package ads;

import android.os.RemoteException;
import android.util.Log;

import checks.ThreadChecks;
import client.ClientLog;
import mediation.MediationBridge;
import mediationapi.InterstitialEventListener;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.MediationAdapterListener;

public final class FullScreenCallback extends FullScreenContentCallback {

    public final int mode;
    public final Object target;

    public FullScreenCallback(final AdLoadCallback adLoadCallback) {
        this.mode = 0;
        this.target = adLoadCallback;
    }

    /**
     * The adapter argument is not kept; only the listener is stored, and the casts below need it
     * to be a MediationBridge.
     */
    public FullScreenCallback(final AbstractAdViewAdapter abstractAdViewAdapter, final InterstitialEventListener customEventInterstitialListener) {
        this.mode = 1;
        this.target = customEventInterstitialListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch(this.mode){
            case 0:
                Log.d("exampleCodeMAD", "The ad was dismissed.");
                break;
            default:
                MediationBridge customEventAdapter = (MediationBridge) ((InterstitialEventListener) this.target);
                // A RemoteException from the adapter listener is logged, not rethrown.
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
                ClientLog.debug("Adapter called onAdClosed.");
                try {
                    ((MediationAdapterListener) customEventAdapter.adapterListener).onAdClosed();
                } catch (RemoteException e) {
                    ClientLog.warn("#007 Could not call remote method.", e);
                }

        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only mode 0 reacts, by logging; mode 1 forwards nothing when showing fails.
        switch(this.mode){
            case 0:
                Log.d("exampleCodeMAD", "The ad failed to show.");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch(this.mode){
            case 0:
                AdController adController = (AdController) ((AdLoadCallback) this.target).adHolder.controller;
                // Cleared before scheduleLoad, whose guard only queues a load when no interstitial
                // is held; the next load waits 3 * 60 * 1000 = 180000 ms.
                adController.interstitialAd = null;
                adController.scheduleLoad(3 * (60 * 1000L));
                Log.d("exampleCodeMAD", "The ad was shown.");
                break;
            default:
                MediationBridge customEventAdapter = (MediationBridge) ((InterstitialEventListener) this.target);
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
                ClientLog.debug("Adapter called onAdOpened.");
                try {
                    ((MediationAdapterListener) customEventAdapter.adapterListener).onAdOpened();
                } catch (RemoteException e) {
                    ClientLog.warn("#007 Could not call remote method.", e);
                }
        }
    }
}
