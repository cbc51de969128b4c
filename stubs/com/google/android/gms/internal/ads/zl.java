// Stand-in for the Google Mobile Ads SDK's type zl (com.google.android.gms.internal.ads): the
// receiver a cache hands its state to: a() gets the (key, title) pairs the cache dropped.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public interface zl {
    void a(ArrayList evicted);
}
