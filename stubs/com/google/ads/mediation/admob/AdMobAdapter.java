// Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob): the key under
// which AdMob request extras (such as npa=1) are stored.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {
}
