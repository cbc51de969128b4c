// Stand-in for the Google Mobile Ads SDK's class Dn (com.google.android.gms.internal.ads): holds
// the callback (w) that AdViewUpdater forwards a value to.
package com.google.android.gms.internal.ads;

public class Dn {
    public Object w;
}
