package app.threading;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.Executor;

import logging.ErrorLogger;

/**
 * Runs a background part on its own thread, then the UI part on the UI thread. Either part may be
 * null; without a background part the UI part is only handed to the UI thread.
 */
public class TaskRunner {

    public static void execute(final Activity activity, final Runnable background, final Runnable ui) {
        start(activity::runOnUiThread, background, ui);
    }

    public static void runWithActivity(Activity activity, Runnable background, Runnable ui) {
        execute(activity, background, ui);
    }

    /** Like execute, but the UI part is posted on the view. */
    public static void runWithView(final View view, final Runnable background, final Runnable ui) {
        start(view::post, background, ui);
    }

    private static void start(final Executor uiThread, final Runnable background, final Runnable ui) {
        if (background == null) {
            if (ui != null) {
                uiThread.execute(ui);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    background.run();
                } catch (Exception e) {
                    logError(e, "quaveRenCodeTR", "31");
                }
                if (ui != null) {
                    uiThread.execute(ui);
                }
            }
        }).start();
    }

    public static void logError(Exception e, String tag, String code) {
        ErrorLogger.log(e, new StringBuilder(code + ": "), tag);
    }

    public static void reportError(Exception e, String tag, String code) {
        logError(e, tag, code);
    }
}
