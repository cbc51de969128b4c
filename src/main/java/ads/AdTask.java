package ads;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import adsclient.AdsClientSettings;
import adsclient.AdsInitManager;
import adsclient.InitRunnable;
import adsclient.InitStatusListener;
import adsutil.AdsExecutors;
import adsutil.AdsLog;

import com.google.android.gms.internal.ads.J7;
import com.google.android.gms.internal.ads.Na;
import com.google.android.gms.internal.ads.j8;
import com.quaveren.splitbills.MainActivity;

import helpers.GeneralUtils;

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
                AdsInitManager mobile = AdsInitManager.getInstance();

                // Under the lock, a caller that arrives during initialisation is queued, and one
                // that arrives after it is called back at once. Only the first caller goes on to
                // initialise.
                synchronized(mobile.lock) {
                    if (mobile.initializing) {
                        mobile.listeners.add(callback);
                        return;
                    }
                    if (mobile.initialized) {
                        callback.onInitComplete(mobile.getStatus());
                        return;
                    }
                    
                    mobile.initializing = true;
                    mobile.listeners.add(callback);
                }

                // This check runs after initializing is set, so a null context throws and leaves
                // the flag set.
                if (ctx0 == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }

                synchronized(mobile.settingsLock) {
                    try {
                        mobile.connect(ctx0);
                        mobile.service.registerListener(new InitStatusListener(mobile, 0));
                        mobile.service.setCreator(new Na());
                    } catch (RemoteException e) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                    }

                    J7.a(ctx0);
                    // Flags choose where initialisation runs: the background executor, the
                    // secondary executor, or the calling thread.
                    if (((Boolean)j8.a.s()).booleanValue() && ((Boolean)AdsClientSettings.INSTANCE.flagStore.read(J7.za)).booleanValue()) {
                        AdsLog.debug("Initializing on bg thread");
                        AdsExecutors.background.execute(new InitRunnable(mobile, ctx0, 0));
                    } else if (((Boolean)j8.b.s()).booleanValue() && ((Boolean)AdsClientSettings.INSTANCE.flagStore.read(J7.za)).booleanValue()) {
                        AdsExecutors.secondary.execute(new InitRunnable(mobile, ctx0, 1));
                    } else {
                        AdsLog.debug("Initializing on calling thread");
                        mobile.initializeNow(ctx0);
                    }

                    return;
                }
            case 1:
                this.adManager.refreshAd(this.context);
                break;
            default:
                Context ctx2 = this.context;

                // Retries every 30 seconds until the ad view could be initialised or the activity stops.
                while(MainActivity.running) {

                    try {
                        // The first check happens only after 30 seconds have passed.
                        SystemClock.sleep(30000L);
                        Log.d("sampleCodeMAD", "Watchdog check!");

                        if (this.adManager.isAfterDelayPassed() && GeneralUtils.isNetworkAvailable(ctx2)) {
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
