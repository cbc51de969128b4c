// Stand-in for Google Mobile Ads' AdValue (com.google.android.gms.ads): the revenue of one paid
// event.
package com.google.android.gms.ads;

public final class AdValue {
    public final long valueMicros;
    public final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return this.valueMicros;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }
}
