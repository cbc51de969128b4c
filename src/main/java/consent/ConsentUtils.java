package consent;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Consent answers ConsentManager stored for the ad requests.
 */
public final class ConsentUtils {
    private ConsentUtils() {
    }

    /** True when ConsentManager found that GDPR applies to this user (pref EEAKey). */
    public static boolean isConsentRequired(Context context) {
        // Defaults to false, so until ConsentManager stores an answer, consent counts as not
        // required.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("EEAKey", false);
    }
}
