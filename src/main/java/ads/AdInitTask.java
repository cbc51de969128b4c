/*
 * Runs ad setup in one of two modes chosen by mode. Mode 0 builds the ad catalogue as a JSON
 * string from string resources and resource ids, and hands it to AdConfig. It then either shows an
 * ad through OfflineAds or, when the time or permission checks fail, starts a single watchdog
 * thread. Any other mode is that watchdog: it polls every 30 seconds while MainActivity.created
 * holds and calls OfflineAds.initialize once the checks pass. It reads and writes the viewRef and
 * watchdogThread fields of the OfflineAds instance it was given, so it shares state with that
 * object.
 */
package ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.quaveren.splitbills.MainActivity;

import java.lang.ref.WeakReference;

import app.threading.TaskRunner;
import app.util.AppUtils;

/**
 * Created with mode 0 by OfflineAds.initialize and with mode 1 by its own mode-0 branch. The
 * context must still be usable for getString while mode 0 runs.
 */
public final class AdInitTask implements Runnable {
    public final int mode;
    public final OfflineAds ads;
    public final Context context;

    public AdInitTask(OfflineAds ads, Context context, int mode) {
        this.mode = mode;
        this.ads = ads;
        this.context = context;
    }
    @Override
    public final void run() {
        // Mode 0 takes the first case, and every other value falls through to the watchdog branch.
        switch (mode) {
            case 0:
                int currentIndex = AdConfig.index;
                try {
                    // Each array entry carries two text lines read from string resources, image
                    // and background resource ids, a language pattern and a link. setData and
                    // loadLanguageFilters share one try block, so a throw from setData skips
                    // loadLanguageFilters and the contextRef assignment.
                    AdConfig.setData(
                            "{\"array\" : [" +
                                    "{\"line1\" : \"" + context.getString(2131820877) + "\",\"line2\" : \"" + context.getString(2131820590) + "\",\"image\" : 2131165454,\"background\" : 2131165583,\"language\" : \"\",\"link\" : \"https://play.google.com/store/apps/details?id=com.sampleapps.weather.pocketweather\"}," +
                                    "{\"line1\" : \"" + context.getString(2131820582) + "\",\"line2\" : \"" + context.getString(2131820586) + "\",\"image\" : 2131165407,\"background\" : 2131165586,\"language\" : \"pl.*\",\"link\" : \"https://www.youtube.com/@samplechannel\"}, " +
                                    "{\"line1\" : \"" + context.getString(2131820593) + "\",\"line2\" : \"" + context.getString(2131820594) + "\",\"image\" : 2131165469,\"background\" : 2131165587,\"language\" : \"\",\"link\" : \"https://play.google.com/store/apps/details?id=com.sampleapps.splitbills\"}, " +
                                    "{\"line1\" : \"" + context.getString(2131820583) + "\",\"line2\" : \"" + context.getString(2131820587) + "\",\"image\" : 2131165407,\"background\" : 2131165588,\"language\" : \"pl.*\",\"link\" : \"https://www.youtube.com/@samplechannel\"}, " +
                                    "{\"line1\" : \"" + context.getString(2131820577) + "\",\"line2\" : \"" + context.getString(2131820578) + "\",\"image\" : 2131165491,\"background\" : 2131165584,\"language\" : \"\",\"link\" : \"https://play.google.com/store/apps/details?id=com.sampleapps.sounds.babysleep\"}, " +
                                    "{\"line1\" : \"" + context.getString(2131820584) + "\",\"line2\" : \"" + context.getString(2131820588) + "\",\"image\" : 2131165407,\"background\" : 2131165585,\"language\" : \"\",\"link\" : \"https://www.youtube.com/@samplechannel\"}, " +
                                    "{\"line1\" : \"" + context.getString(2131820575) + "\",\"line2\" : \"" + context.getString(2131820576) + "\",\"image\" : 2131165350,\"background\" : 2131165589,\"language\" : \"\",\"link\" : \"https://play.google.com/store/apps/developer?id=sampleApps\"},{\"line1\" : \"" + context.getString(2131820585) + "\",\"line2\" : \"" + context.getString(2131820589) + "\",\"image\" : 2131165407,\"background\" : 2131165589,\"language\" : \"(en)(pl).*\",\"link\" : \"https://www.youtube.com/@samplechannel\"}, " +
                                    "{\"line1\" : \"" + context.getString(2131820579) + "\",\"line2\" : \"" + context.getString(2131820580) + "\",\"image\" : 2131165358,\"background\" : 2131165587,\"language\" : \"pl.*\",\"link\" : \"https://ebookpoint.pl/ksiazki/manipulacje-i-kryzys-jan-przykladowy,e_35i4.htm\"}," +
                                    "{\"line1\" : \"" + context.getString(2131820776) + "\",\"line2\" : \"" + context.getString(2131820777) + "\",\"image\" : 2131165346,\"background\" : 2131165585,\"language\" : \"(en)(?<!pl).*\",\"link\" : \"https://play.google.com/store/apps/details?id=com.sampleapps.moonphasecalendar\"}" +
                                    "]" +
                                    "}");
                    AdConfig.loadLanguageFilters();
                    // A weak reference, so AdConfig does not keep the context alive after it is
                    // destroyed.
                    AdConfig.contextRef = new WeakReference<>(context);
                } catch (Exception e) {
                    // The failure is reported and execution goes on to the display step, which
                    // reads OfflineAds state and not the config.
                    TaskRunner.reportError(e, "sampleAppsCodeMOAD", "47");
                }


                try {
                    // Both the 24-hour gate and AppUtils.canShowAds must pass; otherwise the
                    // watchdog retries later.
                    if (ads.shouldShowAfterDelay() && AppUtils.canShowAds(context)) {
                        if (ads.viewRef != null) {
                            View view = (View) ads.viewRef.get();
                            if (view != null) {
                                ads.showAd(view);
                            }
                            // The 72-hour gate adds a reload 10000 ms later through scheduleLoad,
                            // which returns at once if a load is already scheduled.
                            if (ads.shouldShowAfterFewDays()) {
                                ads.scheduleLoad(10000);
                            }
                        }
                    } else {
                        // The field is checked first, so repeated mode-0 runs that fail the checks
                        // start no extra threads.
                        if (ads.watchdogThread == null) {
                            ads.watchdogThread = new Thread(new AdInitTask(ads, context, 1));
                            ads.watchdogThread.start();
                        }
                    }
                } catch (Exception ex) {
                    TaskRunner.reportError(ex, "sampleAppsCodeMOA", "115");
                }
                break;
                default:
                    // Watchdog: retries initialization every 30 s while the activity is active
                    while (MainActivity.created) {
                    try {
                        // The sleep comes first, so the earliest retry is 30 s after the watchdog
                        // starts. SystemClock.sleep ignores interrupts.
                        SystemClock.sleep(30000);
                        Log.d("sampleAppsCodeMOA", "Watchdog check!");
                        if (ads.shouldShowAfterDelay() && AppUtils.canShowAds(context)) {
                            if (ads.viewRef != null) {
                                View view = (View) ads.viewRef.get();
                                if (view != null) {
                                    // initialize returns at once while OfflineAds.initialized is
                                    // true, so this call only takes effect after reset has cleared
                                    // that flag.
                                    ads.initialize(context, view);
                                }
                                // This break leaves the while loop and ends the thread once
                                // viewRef is set, even when the view it refers to has already been
                                // collected.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are logged and the loop keeps polling.
                        Log.d("sampleAppsCodeMOA", "Watchdog fail!");
                    }
                }
        }
    }
}
