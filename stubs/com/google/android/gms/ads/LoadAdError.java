// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): the error a load
// reports; this stand-in reports "no fill" (code 3) and has no response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
