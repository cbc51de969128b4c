// Stand-in for the Google Mobile Ads SDK's interface nj (com.google.android.gms.internal.ads): a
// page-load listener told of a failure message (h) or the loaded page (i).
package com.google.android.gms.internal.ads;

import app.cache.PageInfo;

public interface nj {
    void h(String message);

    void i(PageInfo pageInfo);
}
