// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads):
// holds the callback that AdViewUpdater forwards a value to.
package com.google.android.gms.internal.ads;

public class CallbackOwner {
    public Object callback;
}
