// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): initialisation contacts
// nothing; the listener is told at once that no mediation adapters are present.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        final Map<String, AdapterStatus> adapters = new HashMap<>();
        InitializationStatus status = () -> adapters;
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }
}
