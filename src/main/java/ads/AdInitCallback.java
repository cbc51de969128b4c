package ads;

import android.content.Context;
import android.util.Log;

import app.model.Describable;
import app.model.ValueMap;

import common.AppUtils;

import logging.ErrorLogger;

import java.util.Iterator;
import java.util.Map;

/**
 * Runs once ads initialisation finishes: it logs each adapter's status, then refreshes the ad.
 */
public final class AdInitCallback {
    public final AdController adManager;
    public final Context context;

    public AdInitCallback(AdController controller, Context ctx) {
        this.adManager = controller;
        this.context = ctx;
    }

    public final void onInitComplete(ValueMap initResponse) {
        AdController controller = this.adManager;

        try {
            // The map keys are adapter class names and the values are their statuses; null values
            // are skipped.
            Map adapterStatusMap = initResponse.getEntries();
            Iterator iterator = adapterStatusMap.keySet().iterator();

            while(iterator.hasNext()) {
                String className = (String)iterator.next();
                Describable status = (Describable)adapterStatusMap.get(className);
                if (status != null) {
                    String logMessage = String.format("Name: %s, description: %s, latency: %d", className, status.getDescription(), status.getOrder());
                    Log.d("sampleCodeMAD", logMessage);
                }
            }

            // The refresh runs on the activity when one exists; otherwise it runs on the current
            // thread.
            if (controller.activity != null) {
                AdTask initTask = new AdTask(controller, this.context, 1);
                AppUtils.runOnActivity(controller.activity, null, initTask);
            } else {
                controller.refreshAd(this.context);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Ads init callback error: "), "sampleCodeMAD");
            AppUtils.reportError(e, "sampleCodeMAD", "100");
        }

    }
}
