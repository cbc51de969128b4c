package adcore;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import ads.AdController;
import ads.BannerAdListener;

import com.google.android.gms.ads.AdView;
import com.quaveren.splitbills.R;

/**
 * Holds one component for its owner; MainActivity's holder (kind 23) keeps the start-up component
 * in value.
 */
public class ComponentHolder implements Runnable {
    public Object value;
    public int kind;
    // Kind 3: the AdController whose banner is built into view.
    public Object controller;
    public View view;
    public boolean flag;

    /**
     * Only kind is set here; run acts on kind 3 alone, so for any other kind it returns without
     * touching controller or view.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
    }

    // kind 3
    public ComponentHolder(AdController controller, View view, int kind, boolean flag) {
        this.controller = controller;
        this.view = view;
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Kind 3 builds the banner: an AdView in the host view's ad container (R.id.ad_content), sized by
     * AdController.computeAdSize; its BannerAdListener switches between the placeholder layout
     * (R.id.ad_visible_part) and the container as the banner loads or fails.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                try {
                    AdController adController = (AdController) this.controller;
                    LinearLayout contentLayout = this.view.findViewById(R.id.ad_visible_part);
                    LinearLayout footerLayout = this.view.findViewById(R.id.ad_content);
                    // Both containers are needed because the listener swaps between them; without
                    // either, nothing is built and no ad request is made.
                    if (contentLayout == null || footerLayout == null) {
                        return;
                    }
                    Context context = adController.activity;
                    AdView adView = new AdView(context);
                    adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
                    adView.setAdSize(AdController.computeAdSize(adController));
                    // The listener is set before loadAd so the first load or failure callback is
                    // not missed.
                    adView.setAdListener(new BannerAdListener(this, contentLayout, footerLayout, adView));
                    // Emptied first so a repeated run leaves a single AdView in the container
                    // rather than adding another.
                    footerLayout.removeAllViews();
                    footerLayout.addView(adView);
                    adView.loadAd(AdController.buildConsentRequest(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }
}
