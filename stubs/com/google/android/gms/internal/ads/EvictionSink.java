// Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.internal.ads):
// the receiver a cache hands its state to: onEvicted() gets the (key, title) pairs the cache dropped.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public interface EvictionSink {
    void onEvicted(ArrayList evicted);
}
