// Stand-in for Google Mobile Ads' mediation interstitial listener (renamed "mediationapi"): the
// listener an adapter reports interstitial events to.
package mediationapi;

public interface InterstitialEventListener {
}
