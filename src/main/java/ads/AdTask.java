/*
 * Runnable that drives the ad start-up steps for an AdController, chosen by mode. Mode 0 starts
 * Mobile Ads initialisation with an AdInitCallback, and that callback comes back here as mode 1 to
 * call refreshAd. Any other mode runs a watchdog loop: it sleeps 30 seconds between checks and
 * passes the controller's ad view to initialize once the delay has passed and the network is up.
 */
package ads;

import app.util.AppUtils;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.quaveren.splitbills.MainActivity;


import java.lang.ref.Reference;

public final class AdTask implements Runnable {
    public final AdController adManager;
    public final Context context;
    public final int mode;

    public AdTask(AdController controller, Context ctx, int mode) {
        this.mode = mode;
        this.adManager = controller;
        this.context = ctx;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                AdController controller = this.adManager;
                Context ctx = this.context;
                AdInitCallback callback = new AdInitCallback(controller, ctx);
                MobileAds.initialize(ctx, callback);
                return;
            case 1:
                this.adManager.refreshAd(this.context);
                break;
            default:
                Context context = this.context;

                // Retries every 30 seconds until the ad view could be initialised or the activity stops.
                while(MainActivity.created) {

                    try {
                        // Sleeping first puts the first check 30 seconds after start. The sleep
                        // blocks the thread for that long, so this mode must not run on the main
                        // thread.
                        SystemClock.sleep(30000L);
                        Log.d("sampleCodeMAD", "Watchdog check!");

                        if (this.adManager.isAfterDelayPassed() && AppUtils.isNetworkAvailable(context)) {
                            Reference viewRef = this.adManager.adViewRef;
                            // Once the view reference exists the loop ends even if the view has
                            // been collected, so each task attempts initialize at most once.
                            if (viewRef != null) {
                                View view = (View) viewRef.get();
                                if (view != null) {
                                    this.adManager.initialize(context, view);
                                }

                                return;
                            }
                        }
                    } catch (Exception e) {
                        // An exception during a check is logged, and the loop goes on to the next
                        // sleep.
                        Log.d("sampleCodeMAD", "Watchdog fail!");
                    }
                }

                return;
        }

    }
}
