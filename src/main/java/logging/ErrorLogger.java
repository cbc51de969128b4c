package logging;

import android.util.Log;

/**
 * Logs a caught exception under a tag, after the code prefix the caller builds.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Exception e, StringBuilder prefix, String tag) {
        // append changes the caller's builder, so each call needs a fresh one.
        Log.e(tag, prefix.append(e).toString(), e);
    }
}
