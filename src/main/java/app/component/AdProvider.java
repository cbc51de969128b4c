package app.component;

import android.content.Context;
import android.view.View;

/**
 * An ad source for the host view MainActivity gives it: AdController (Mobile Ads) or OfflineAds
 * (the app's own house ads).
 */
public abstract class AdProvider {
    public final int kind;

    public AdProvider(int kind) {
        this.kind = kind;
    }

    public abstract boolean isInitialized();

    /** Puts the ad into the host view. */
    public abstract void showAd(View view);

    /** Shows the host view's placeholder again and empties the ad container. */
    public abstract void reset();

    /** Shows the full-screen ad when its gates allow. */
    public abstract void refresh();

    public abstract void hideAd();

    public abstract void initialize(Context context, View view);
}
