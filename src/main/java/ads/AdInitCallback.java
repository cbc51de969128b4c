/*
 * Receives the completion of Mobile Ads SDK initialisation, logs each adapter's name, description
 * and latency, and then starts the first ad refresh on the controller. When the controller holds
 * an activity, the refresh runs through TaskRunner as an AdTask in mode 1. Otherwise refreshAd is
 * called directly on the callback's thread. Any failure is logged through both loggers and goes no
 * further.
 */
package ads;

import app.threading.TaskRunner;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.util.AppUtils;

import logging.ErrorLogger;

import java.util.Iterator;
import java.util.Map;

public final class AdInitCallback implements OnInitializationCompleteListener {
    public final AdController adManager;
    public final Context context;

    public AdInitCallback(AdController controller, Context ctx) {
        this.adManager = controller;
        this.context = ctx;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initResponse) {
        AdController controller = this.adManager;

        try {
            Map adapterStatusMap = initResponse.getAdapterStatusMap();
            Iterator iterator = adapterStatusMap.keySet().iterator();

            while(iterator.hasNext()) {
                String className = (String)iterator.next();
                AdapterStatus status = (AdapterStatus)adapterStatusMap.get(className);
                // Adapters whose status is null are skipped rather than formatted.
                if (status != null) {
                    String logMessage = String.format("Name: %s, description: %s, latency: %d", className, status.getDescription(), status.getLatency());
                    Log.d("sampleCodeMAD", logMessage);
                }
            }

            // AdTask mode 1 calls refreshAd with this same context, so both branches end in the
            // same call and differ only in where it runs.
            if (controller.activity != null) {
                AdTask refreshTask = new AdTask(controller, this.context, 1);
                TaskRunner.execute(controller.activity, null, refreshTask);
            } else {
                controller.refreshAd(this.context);
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("Ads init callback error: "), "sampleCodeMAD");
            AppUtils.logError(e, "sampleCodeMAD", "100");
        }

    }
}
