// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (com.google.ads.mediation): base of the
// AdMob mediation adapter, named in request extras; it serves nothing.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
