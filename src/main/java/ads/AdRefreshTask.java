/*
 * Runnable with two modes over an AdController. Mode 0 shows the held interstitial when both delay
 * checks pass and the network is up, and asks for a load in one second when none is held. Any
 * other mode posts a DeferredAction wrapping an AdLoadRequest through TaskRunner, behind a
 * DelayTask, while the banner view and the context are still referenced. Both modes return quietly
 * once the controller's weak references are cleared.
 */
package ads;

import app.threading.TaskRunner;
import android.content.Context;
import android.util.Log;

import app.actions.DelayTask;
import app.util.AppUtils;
import dispatch.DeferredAction;
import app.ads.AdLoadRequest;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.Reference;

public final class AdRefreshTask implements Runnable {
    public final AdController adManager;
    public final int mode;

    public AdRefreshTask(AdController adManager, int mode) {
        this.mode = mode;
        this.adManager = adManager;
    }

    @Override
    public void run() {
        AdController adManager;
        switch (this.mode) {
            case 0:
                adManager = this.adManager;

                try {
                    final Reference contextRef = adManager.contextRef;
                    // The context can be gone once the screen is destroyed, and nothing is shown
                    // then.
                    if (contextRef == null) {
                        return;
                    }

                    final Context ctx = (Context)contextRef.get();
                    if (ctx == null) {
                        return;
                    }

                    if (adManager.isAfterFewDaysDelayPassed() && adManager.isAfterDelayPassed() && AppUtils.isNetworkAvailable(ctx)) {
                        long now = System.currentTimeMillis();
                        if (adManager.interstitialAd == null) {
                            adManager.scheduleLoad(1000L);
                        }

                        // Shows the ad at most once every ten minutes.
                        final InterstitialAd ad = adManager.interstitialAd;
                        // sessionStart is static, so the ten-minute gap is shared by all
                        // controllers. With sessionStart at 1000, a run at now 600500 does not
                        // show the ad, because 600500 minus 600000 is 500, which is not above
                        // 1000. A run at now 601001 shows it and stores 601001.
                        if (ad != null && AdController.sessionStart < now - 600000L) {
                            AdController.sessionStart = now;
                            ad.show(adManager.activity);
                        } else {
                            Log.d("sampleCodeMAD", "Ad not loaded!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            default:
                adManager = this.adManager;

                try {
                    final AdLoadRequest request = new AdLoadRequest(adManager, 2);
                    // Nothing is scheduled when the banner view has been collected or the few-days
                    // delay has not passed.
                    if (adManager.adViewRef == null || adManager.adViewRef.get() == null || !adManager.isAfterFewDaysDelayPassed()) {
                        return;
                    }

                    final Reference contextRef = adManager.contextRef;
                    if (contextRef == null) {
                        return;
                    }

                    final Context ctx = (Context)contextRef.get();
                    if (ctx != null) {
                        final DeferredAction action = new DeferredAction(adManager, ctx, request, 23, false);
                        TaskRunner.execute(adManager.activity, new DelayTask(11), action);
                    }
                } catch (Exception e) {
                    // On any failure delayPending is reset to false, so the controller is not left
                    // marked as waiting.
                    adManager.delayPending = false;
                }

        }
    }
}
