// Stand-in for the User Messaging Platform's ConsentForm (com.google.android.ump): the consent
// dialog. The stand-in never builds one (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
