// Stand-in for Google Mobile Ads' ResponseInfo (com.google.android.gms.ads): what the server
// answered for a loaded ad; with no network, nothing.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfo {
    public String getResponseId() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return new ArrayList<>();
    }
}
