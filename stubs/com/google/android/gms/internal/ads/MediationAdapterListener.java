// Stand-in for the Google Mobile Ads SDK's internal remote mediation adapter listener
// (com.google.android.gms.internal.ads): told when the ad closed or opened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface MediationAdapterListener {
    void onAdClosed() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
