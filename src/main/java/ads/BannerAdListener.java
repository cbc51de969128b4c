/*
 * Banner AdListener that switches what is visible between the app's content layout, the footer and
 * the banner. Before the first successful load, a failure reveals both layouts and switches the
 * host to house ads. After a success, a failure schedules a delayed retry through a
 * DispatchRunnable. Closing the ad reloads it with a consent-aware request while the controller's
 * delay check passes. Each use casts the owner's controller field to AdController.
 */
package ads;

import app.threading.TaskRunner;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.DelayTask;
import adcore.ComponentHolder;
import app.util.AppUtils;
import logging.ErrorLogger;
import app.tasks.DispatchRunnable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.Reference;

public final class BannerAdListener extends AdListener {
    /**
     * Set on the first successful load and not cleared in this class, so it decides which failure
     * path runs.
     */
    public boolean loaded;
    public final ComponentHolder owner;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final AdView adView;

    public BannerAdListener(ComponentHolder owner, LinearLayout contentLayout, LinearLayout footerLayout, AdView adView) {
        this.owner = owner;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.adView = adView;
    }

    @Override
    public final void onAdClosed() {
        AdView adView = this.adView;
        ComponentHolder owner = this.owner;
        try {
            if (((AdController) owner.controller).isAfterDelayPassed()) {
                Reference contextRef = ((AdController) owner.controller).contextRef;
                if (contextRef == null) {
                    // With no context no request can be built, so the method returns quietly.
                    return;
                }
                Context context = (Context) contextRef.get();
                if (context == null) {
                    return;
                }
                adView.loadAd(AdController.buildConsentRequest(context));
            }
        }catch (Exception e){
            Log.e("sampleCodeMAD", "MAd230: "+e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        try{
            if (!this.loaded) {
                this.contentLayout.setVisibility(View.VISIBLE);

                this.footerLayout.setVisibility(View.VISIBLE);
                // Nothing has loaded: the house ads take over instead of a retry.
                ((AdController) owner.controller).host.useHouseAds();
                return;
            }
            // After an earlier success, a failure retries through a delayed dispatch on the
            // controller's activity instead of falling back to house ads.
            final DispatchRunnable dispatch = new DispatchRunnable(this, 28,  this.adView);
            TaskRunner.execute(((AdController) owner.controller).activity, new DelayTask(12), dispatch);
            Log.d("sampleCodeMAD", ""+loadError);
        }catch (Exception e){
            Log.e("sampleCodeMAD", "MAd258: "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Impressions need no handling here.
     */
    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        try {
            // INVISIBLE, unlike GONE, keeps the content layout's space in the layout while the
            // banner shows.
            this.contentLayout.setVisibility(View.INVISIBLE);

            this.footerLayout.setVisibility(View.VISIBLE);

            this.adView.setVisibility(View.VISIBLE);

            // From here on, every failure takes the retry path.
            this.loaded = true;
        }catch (Exception e){
            ErrorLogger.log(e, new StringBuilder("MAd221: "), "sampleCodeMAD");
        }
    }
}
