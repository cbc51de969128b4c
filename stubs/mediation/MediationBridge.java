// Stand-in for the Google Mobile Ads SDK's mediation listener bridge (renamed "mediation"): passes
// an adapter's events on to the remote listener it holds.
package mediation;

import mediationapi.InterstitialEventListener;

public class MediationBridge implements InterstitialEventListener {
    public Object adapterListener;

    public MediationBridge(Object adapterListener) {
        this.adapterListener = adapterListener;
    }
}
