// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): banner events; the
// stand-in AdView only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdClicked and onAdOpened, which this stub lacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
