package ads;

import app.util.AppUtils;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.quaveren.splitbills.MainActivity;


import java.lang.ref.Reference;

/**
 * Mode 0 initialises the ads SDK, mode 1 refreshes the ad, and any other mode runs a watchdog
 * loop.
 */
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
                AdController controller0 = this.adManager;
                Context ctx0 = this.context;
                AdInitCallback callback = new AdInitCallback(controller0, ctx0);
                MobileAds.initialize(ctx0, callback);
                return;
            case 1:
                this.adManager.refreshAd(this.context);
                break;
            default:
                Context ctx2 = this.context;

                // Retries every 30 seconds until the ad view could be initialised or the activity stops.
                while(MainActivity.created) {

                    try {
                        // The first check happens only after 30 seconds have passed.
                        SystemClock.sleep(30000L);
                        Log.d("sampleCodeMAD", "Watchdog check!");

                        if (this.adManager.isAfterDelayPassed() && AppUtils.isNetworkAvailable(ctx2)) {
                            Reference ref2 = this.adManager.adViewRef;
                            if (ref2 != null) {
                                View view2 = (View) ref2.get();
                                if (view2 != null) {
                                    this.adManager.initialize(ctx2, view2);
                                }

                                // The loop exits once the view reference exists, even if the view
                                // itself has been collected.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Log.d("sampleCodeMAD", "Watchdog fail!");
                    }
                }

                return;
        }

    }
}
