// Stand-in for the Google Mobile Ads SDK's type CH (com.google.android.gms.internal.ads): the holder
// passed to the ll callback. Nothing reads it.
package com.google.android.gms.internal.ads;

public interface CH {
}
