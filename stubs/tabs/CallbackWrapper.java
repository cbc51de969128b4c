// Stand-in for Custom Tabs' client-side callback wrapper (androidx.browser, not served): the app's
// callback (callback) that navigation events are handed to on the main thread.
package tabs;

import android.os.Bundle;

public class CallbackWrapper {
    public final Callback callback;

    public CallbackWrapper(Callback callback) {
        this.callback = callback;
    }

    /** CustomTabsCallback.onNavigationEvent. */
    public interface Callback {
        void onEvent(int navigationEvent, Bundle extras);
    }
}
