/*
 * Runnable posted by OfflineAds.bindAdView. In mode 0 it moves AdConfig to the next ad and rebinds
 * the same view; in any other mode it forwards index and value to the callback held by a
 * CallbackOwner.
 */
package ads;

import android.view.View;

import com.google.android.gms.internal.ads.CallbackOwner;

import app.storage.Callback;

import java.io.Serializable;

public final class AdViewUpdater implements Runnable {
    public final int index;
    public final int mode;
    public final Object owner;
    public final Object value;

    public AdViewUpdater(Object owner, int index, Object value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                OfflineAds ads = (OfflineAds) owner;
                int viewCount = ads.viewCounter;
                // Only the most recently bound view advances to the next ad
                if (index == viewCount) {
                    // Example: bind number 3 posts an updater with index 3. If another bind has
                    // already raised viewCounter to 4, this updater does nothing, and the one with
                    // index 4 advances the ad.
                    AdConfig.setIndex(AdConfig.index + 1);
                    ads.bindAdView((View) value);
                }
                break;
                default:
                    ((Callback)((CallbackOwner)owner).callback).accept(index,(Serializable) value);
        }
    }
}
