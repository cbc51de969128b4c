// Stand-in for the Google Mobile Ads SDK's client log (renamed "client"): writes to logcat.
package client;

import android.util.Log;

public final class ClientLog {
    static final String TAG = "Ads";

    private ClientLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Exception e) {
        Log.w(TAG, message, e);
    }
}
