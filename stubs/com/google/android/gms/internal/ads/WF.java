// Stand-in for the Google Mobile Ads SDK's R8 outline class WF (com.google.android.gms.internal.ads):
// the accessibility-recommended snackbar timeout (API 29+).
package com.google.android.gms.internal.ads;

import android.view.accessibility.AccessibilityManager;

public final class WF {
    private WF() {
    }

    /** Recommended timeout for a long snackbar showing icons and text. */
    public static int c(AccessibilityManager accessibilityManager) {
        return accessibilityManager.getRecommendedTimeoutMillis(0,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
