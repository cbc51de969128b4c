// Stand-in for the Google Mobile Ads SDK's interface nu (com.google.android.gms.internal.ads):
// a one-argument function.
package com.google.android.gms.internal.ads;

public interface nu {
    Object apply(Object obj);
}
