/*
 * Runnable posted for an OfflineAds owner that either builds the ad view and puts it into the
 * given layout, or binds an existing view directly. Kind 0 goes ahead only when the owner's
 * context is still held, the ad_visible_part and ad_content children exist, the container is
 * empty, the owner's delay check passes and a network is available. It then inflates ad_layout,
 * binds it, attaches click and long-click handlers and shows the container in place of the
 * placeholder. Other kinds advance the shared AdConfig index and then bind.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaveren.splitbills.R;

import app.list.ActionClickListener;
import app.list.LongClickHandler;
import logging.ErrorLogger;
import app.util.AppUtils;

/**
 * Ad layout job for an OfflineAds; kind 0 inflates the ad view, any other kind binds the
 * given view and increments the ad counter.
 */
public final class AdLayoutTask implements Runnable {
    /**
     * Supplies the context reference, the visibility check and the binding that run uses.
     */
    public final OfflineAds owner;
    /**
     * For kind 0, the root that holds the placeholder and the container; for other kinds, the view
     * that is bound.
     */
    public final View view;

    public AdLayoutTask(OfflineAds owner, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    /**
     * 0 selects inflation; any other value selects direct binding.
     */
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineAds offlineAds = this.owner;
                // Throws NullPointerException here, outside the try, if no owner was given.
                offlineAds.getClass();
                try {
                    View placeholder = this.view.findViewById(R.id.ad_visible_part);
                    LinearLayout adContainer = this.view.findViewById(R.id.ad_content);
                    if (offlineAds.contextRef != null) {
                        Context context = (Context) offlineAds.contextRef.get();
                        // The empty-container check keeps a repeated run from adding a second ad
                        // view; if any check fails, the layout is left as it was.
                        if (context != null && placeholder != null && adContainer != null && adContainer.getChildCount() == 0 && offlineAds.shouldShowAfterDelay() && AppUtils.isNetworkAvailable(context)) {
                            // Inflated with the root as parent so layout params resolve, but not
                            // attached, so it can go into the container instead.
                            View adView = LayoutInflater.from(context).inflate(R.layout.ad_layout, (ViewGroup) this.view, false);
                            offlineAds.bindAdView(adView);
                            adView.setOnClickListener(new ActionClickListener(offlineAds, 9, context));
                            adView.setOnLongClickListener(new LongClickHandler(offlineAds, 5));
                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                            adContainer.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the placeholder's space in the
                            // layout.
                            placeholder.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    ErrorLogger.log(e, new StringBuilder("MAd226: "), "demoAppCodeMOA");
                    AppUtils.logError(e, "demoAppCodeMOA", "189");
                    return;
                }
            default:
                OfflineAds owner = this.owner;
                owner.getClass();
                // The shared counter rises by one on each direct bind, for example from 3 to 4,
                // before the view is bound.
                AdConfig.setIndex(AdConfig.index + 1);
                owner.bindAdView(this.view);
        }
    }
}
