// Stand-in for Material's MaterialBackOrchestrator Api33 back-callback delegate (newer than
// Material 1.2.1): the delegate used on API 33; attach registers the back target for the platform
// back dispatch, once.
package compat;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import navigation.BackTarget;

public class Api33Callback {
    public OnBackInvokedCallback callback;

    /** startListeningForBackCallbacks. */
    public void attach(BackTarget target, View view, boolean priorityOverlay) {
        if (callback != null || Build.VERSION.SDK_INT < 33) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        callback = target::handleBackInvoked;
        dispatcher.registerOnBackInvokedCallback(priorityOverlay ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
