package settings;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app-wide setting currently in force: the night mode MyApp applies at start-up.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static int currentNightMode() {
        // Reads AppCompat's process-wide default, not a value saved on disk.
        return AppCompatDelegate.getDefaultNightMode();
    }
}
