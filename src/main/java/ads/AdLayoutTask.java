package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.list.ActionClickListener;
import app.list.LongClickHandler;
import logging.ErrorLogger;
import app.util.AppUtils;

/**
 * Ad layout job for an OfflineAds; kind 0 inflates the ad view, any other kind binds the
 * given view and increments the ad counter.
 */
public final class AdLayoutTask implements Runnable {
    public final OfflineAds owner;
    public final View view;

    public AdLayoutTask(OfflineAds owner, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineAds expenseFragment = this.owner;
                expenseFragment.getClass();
                try {
                    View inflate = (LinearLayout) this.view.findViewById(2131231054);
                    LinearLayout linearLayout = (LinearLayout) this.view.findViewById(2131230806);
                    if (expenseFragment.contextRef != null) {
                        Context context = (Context) expenseFragment.contextRef.get();
                        // The ad is added only into an empty container and only with network, so a
                        // rerun does not stack ad views.
                        if (context != null && inflate != null && linearLayout != null && linearLayout.getChildCount() == 0 && expenseFragment.shouldShowAfterDelay() && AppUtils.isNetworkAvailable(context)) {
                            View inflate2 = LayoutInflater.from(context).inflate(2131427358, (ViewGroup) this.view, false);
                            expenseFragment.bindAdView(inflate2);
                            inflate2.setOnClickListener(new ActionClickListener(expenseFragment, 9, context));
                            inflate2.setOnLongClickListener(new LongClickHandler(expenseFragment, 5));
                            linearLayout.removeAllViews();
                            linearLayout.addView(inflate2);
                            linearLayout.setVisibility(0);
                            // INVISIBLE (4) keeps the placeholder's space, so the layout does not
                            // shift when the ad shows.
                            inflate.setVisibility(4);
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
                OfflineAds expenseFragment2 = this.owner;
                expenseFragment2.getClass();
                AdConfig.setIndex(AdConfig.index + 1);
                expenseFragment2.bindAdView(this.view);
        }
    }
}
