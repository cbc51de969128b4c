package holder;

/**
 * What an interstitial load reports back to: the AdController that keeps the ad and the
 * AdLoadRequest told whether the load succeeded.
 */
public final class AdHolder {
    /**
     * Untyped; DeferredAction passes an AdController here and an AdLoadRequest as loadListener.
     */
    public final Object controller;
    public final Object loadListener;

    public AdHolder(Object controller, Object loadListener) {
        this.controller = controller;
        this.loadListener = loadListener;
    }
}
