/*
 * Startup Runnable whose kind selects one of several jobs. Kind 0 counts runs in the PREFS_Data
 * preferences and, once enough runs and ten days have passed, resets the count and shows a rate
 * dialog whose positive button is DialogClickListener kind 0. Kind 1, on API 33 and later, copies
 * stored app locales into the system while the AppCompat locale holder service is disabled, then
 * enables that service so later runs skip the copy. Kind 2 hands kind 3 to a one-thread executor,
 * and any other kind writes the ART profile through ProfileInstaller.
 */
package ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import android.app.LocaleManager;

import app.actions.DismissClickListener;
import alert.AlertParams;
import app.dialogs.AlertBuilder;
import app.task.LocaleTagStore;

import androidx.profileinstaller.ProfileInstaller;

import com.quaveren.splitbills.R;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppStartupTask implements Runnable {
    public final int kind;
    /**
     * Used for preferences, system services and the dialog, and passed on to the kind 3 task that
     * kind 2 creates.
     */
    public final Context context;

    public AppStartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                SharedPreferences preferences = context.getSharedPreferences("PREFS_Data", Context.MODE_PRIVATE);
                int eventCount = preferences.getInt("rateNumber", 0);
                // A missing timer defaults to now, so the ten-day wait starts from the first run.
                long lastEventTime = preferences.getLong("rateTimer", System.currentTimeMillis());
                boolean completed = preferences.getBoolean("rateDone", false);
                // A stored 0 is treated like a missing timer.
                if (lastEventTime == 0) {
                    lastEventTime = System.currentTimeMillis();
                }
                SharedPreferences.Editor editor = preferences.edit();
                // The count is written back incremented on every run, even after rating is done;
                // the test below uses the value read before the increment.
                editor.putInt("rateNumber", eventCount + 1);
                editor.putLong("rateTimer", lastEventTime);
                editor.putBoolean("rateDone", completed);
                editor.apply();
                if (!completed) {
                    // 864000000 ms is ten days. The first run reads 0, so the read count reaches
                    // 10 on the eleventh run; from then on the prompt shows once the stored time
                    // is ten days old.
                    if (eventCount >= 10 && System.currentTimeMillis() >= lastEventTime + 864000000) {
                        // Reset before the dialog shows, so the next prompt needs ten more runs
                        // and ten more days; rateDone stays false until the positive button sets
                        // it.
                        editor.putInt("rateNumber", 0);
                        editor.putLong("rateTimer", System.currentTimeMillis());
                        editor.putBoolean("rateDone", false);
                        editor.apply();
                        AlertBuilder builder = new AlertBuilder(context);
                        AlertParams params = builder.params;
                        params.title = params.context.getText(R.string.rate_title);
                        params.message = params.context.getText(R.string.rate_message);
                        DialogClickListener positive = new DialogClickListener(context, 0);
                        params.positiveText = params.context.getText(R.string.rate_now);
                        params.positiveListener = positive;
                        DismissClickListener negative = new DismissClickListener(1);
                        params.negativeText = params.context.getText(R.string.rate_later);
                        params.negativeListener = negative;
                        builder.create();
                        builder.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int sdkInt = Build.VERSION.SDK_INT;
                // Per-app locales through the system locale service exist only from API 33, so
                // older devices do nothing.
                if (sdkInt >= 33) {
                    Context context2 = this.context;
                    ComponentName componentName = new ComponentName(context2,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // On first run with the service disabled, re-apply the stored app locales before enabling it.
                    if (context2.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleList activeLocales;
                        // The app locales the system holds; none when there is no locale service.
                        Object localeManager = context2.getSystemService(Context.LOCALE_SERVICE);
                        if (localeManager != null) {
                            activeLocales = ((LocaleManager) localeManager).getApplicationLocales();
                        } else {
                            activeLocales = LocaleList.getEmptyLocaleList();
                        }
                        // Only an empty system list is filled from storage, so locales the system
                        // already holds are kept.
                        if (activeLocales.isEmpty()) {
                            // LocaleList.forLanguageTags parses these tags as a comma-separated
                            // list of language tags.
                            String tags = LocaleTagStore.getStoredTags(context2);
                            Object systemService = context2.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(tags));
                            }
                        }
                        // Enabling the component makes later runs skip this block; DONT_KILL_APP
                        // keeps the process alive through the change.
                        context2.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                return;
            case 2:
                // A single-thread executor with core size 0 lets its thread die when idle after
                // writing the profile.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new AppStartupTask(this.context, 3));
                return;
            default:
                // Any other kind writes the ART profile directly on the calling thread.
                ProfileInstaller.writeProfile(this.context);
        }
    }
}
