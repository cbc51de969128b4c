package settings;

import android.content.Context;

/**
 * Which optional features this device offers.
 */
public final class FeatureSettings {
    private FeatureSettings() {
    }

    /** AppCompat's DayNight themes switch on every API level the app runs on. */
    public static boolean isNightModeAvailable(Context context) {
        // context is never read, so the answer is the same on every device.
        return true;
    }
}
