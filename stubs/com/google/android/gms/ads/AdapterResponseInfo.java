// Stand-in for Google Mobile Ads' AdapterResponseInfo (com.google.android.gms.ads): one mediation
// adapter's part of a response.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
}
