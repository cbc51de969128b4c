// Stand-in for an internal interface of the Google Mobile Ads SDK (com.google.android.gms.internal.ads):
// a page-load listener told of a failure message (onFailure) or the loaded page (onPageLoaded).
package com.google.android.gms.internal.ads;

import app.cache.PageInfo;

public interface PageLoadListener {
    void onFailure(String message);

    void onPageLoaded(PageInfo pageInfo);
}
