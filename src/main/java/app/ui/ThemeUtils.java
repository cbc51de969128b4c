package app.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import app.util.AppUtils;

public class ThemeUtils {

    /**
     * True when the app shows its night theme: the NightModeKey preference, which defaults to the
     * system's night mode.
     */
    public static boolean isNightMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NightModeKey", AppUtils.isNightModeByDefault(context));
    }
}
