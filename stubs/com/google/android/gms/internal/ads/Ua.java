// Stand-in for the Google Mobile Ads SDK's remote mediation adapter listener Ua
// (com.google.android.gms.internal.ads): c() = onAdClosed, o() = onAdOpened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ua {
    void c() throws RemoteException;

    void o() throws RemoteException;
}
