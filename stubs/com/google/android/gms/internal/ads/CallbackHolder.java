// Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.internal.ads):
// the holder passed to the ll callback. Nothing reads it.
package com.google.android.gms.internal.ads;

public interface CallbackHolder {
}
