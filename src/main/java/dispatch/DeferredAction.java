package dispatch;

import android.content.Context;

import ads.AdController;
import ads.AdLoadCallback;
import app.ads.AdLoadRequest;
import holder.AdHolder;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quaveren.splitbills.R;

/**
 * A load run on the UI thread once its delay has passed. Kind 23 loads the interstitial for the
 * AdController; the result goes to the controller and the request through AdLoadCallback.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final Context context;
    public final Object request;
    public final int kind;
    public final boolean flag;

    public DeferredAction(Object target, Context context, Object request, int kind, boolean flag) {
        this.target = target;
        this.context = context;
        this.request = request;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Every kind other than 23 does nothing.
        switch (this.kind) {
            case 23:
                // For kind 23, target must be an AdController. This cast sits outside the try, so
                // a wrong type is not caught.
                AdController adController = (AdController) this.target;
                try {
                    // The holder carries both the controller and the request, so the load callback
                    // can report to each of them.
                    AdHolder holder = new AdHolder(adController, (AdLoadRequest) this.request);
                    // The ad unit id comes from resources, and the request carries the consent
                    // choice built by buildConsentRequest.
                    InterstitialAd.load(this.context, this.context.getString(R.string.interstitial_ad_unit_id), AdController.buildConsentRequest(this.context), new AdLoadCallback(holder));
                } catch (Exception e) {
                    // A failed start clears the pending flag so a later load can be scheduled.
                    adController.delayPending = false;
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }
}
