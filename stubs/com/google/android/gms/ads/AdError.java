// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads): an error code and message.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "{ Code: " + this.code + ", Message: " + this.message + " }";
    }
}
