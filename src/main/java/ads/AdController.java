/*
 * Coordinates a banner and an interstitial ad for one Activity. initialize stores the activity and
 * host, keeps weak references to the context and ad view, then starts a background AdTask.
 * refreshAd and refresh check two time gates kept in preferences, one day and three days, before
 * showing the banner through a delayed ComponentHolder or queuing an interstitial load through
 * AdRefreshTask. The interstitialAd and delayPending fields are shared with AdLoadCallback and
 * FullScreenCallback, which fill and clear the interstitial and ask for the next load.
 * computeAdSize and buildConsentRequest are static helpers for the banner size and for a request
 * that honours the non-personalized preference.
 */
package ads;

import app.threading.TaskRunner;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.quaveren.splitbills.R;

import app.actions.DelayTask;
import app.component.AdProvider;

import adcore.ComponentHolder;
import consent.ConsentUtils;
import logging.ErrorLogger;
import app.util.AppUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class AdController extends AdProvider {

    public static long sessionStart = System.currentTimeMillis() - 570000L;
    /**
     * Weak so the controller does not keep the context alive; both time gates return false once it
     * is cleared.
     */
    public WeakReference contextRef;
    public Activity activity;
    /**
     * Weak reference to the layout holding R.id.ad_visible_part and R.id.ad_content; reset, hideAd
     * and refresh return early once it is cleared.
     */
    public WeakReference adViewRef;
    public boolean initialized;
    /**
     * Set by AdLoadCallback.onAdLoaded and cleared on load failure or once shown; scheduleLoad
     * only queues a load while it is null.
     */
    public InterstitialAd interstitialAd;
    /**
     * While true, further scheduleLoad calls are ignored, so at most one delayed load is queued
     * from here.
     */
    public boolean delayPending;
    /**
     * Started by refreshAd when its gates fail; once set, later failing calls start no new thread.
     */
    public Thread watchdogThread;
    public AdHost host;

    /**
     * Width is the activity display's width in dp, truncated; height is read from the application
     * resources and rounded, and if it cannot be read the result is AdSize.INVALID. Height is
     * picked by width band, capped at 15% of screen height and at 90, then floored at 50. For 411
     * x 891 dp the cap is min(90, 134) = 90; width is at most 432, so height is round(411 / 320 *
     * 50) = 64, giving 411 x 64.
     */
    public static AdSize computeAdSize(final AdController adController) {
        final Display defaultDisplay = adController.activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);

        final int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);

        Context context = adController.activity;
        AdSize defaultSize = AdSize.BANNER;
        int heightDp = -1;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = context.getApplicationContext();
            }
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
                if (displayMetrics2 != null && resources.getConfiguration() != null) {
                    heightDp = Math.round(displayMetrics2.heightPixels / displayMetrics2.density);
                }
            }
        }

        final AdSize adSize;
        if (heightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The floor of 50 is applied after this cap, so on a screen 300 dp tall the cap of 45
            // is overridden and the height is 50.
            final int maxHeightDp = Math.min(90, Math.round(heightDp * 0.15f));
            adSize = new AdSize(widthDp, Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0f * 90.0f) : (widthDp > 632 ? 81 : (widthDp > 526 ? Math.round(widthDp / 468.0f * 60.0f) : (widthDp > 432 ? 68 : Math.round(widthDp / 320.0f * 50.0f)))), maxHeightDp), 50));
        }
        adSize.anchoredAdaptive = true;
        return adSize;
    }

    /**
     * Adds npa=1 to the AdMob extras only when the NonPersonalizedKey preference is true and
     * ConsentUtils says consent is required; in every other case, or if the check throws, a plain
     * request is returned.
     */
    public static AdRequest buildConsentRequest(Context context) {
        try {
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NonPersonalizedKey", false)) {
                if (ConsentUtils.isConsentRequired(context)) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("npa", "1");
                    final AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    return builder.build();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("Consent EEA request error: "), "exampleCodeMAD");
        }
        return new AdRequest.Builder().build();
    }

    /**
     * The first call with a live context stamps the current time under afterFewDaysDelay and
     * returns false. Later calls return true once 259200000 ms (three days) have passed since that
     * stamp. A stored 0 counts as unset.
     */
    public final boolean isAfterFewDaysDelayPassed() {
        if (this.contextRef == null) {
            return false;
        }
        final Context context = (Context) this.contextRef.get();
        if (context == null) {
            return false;
        }
        final long startTime = AppUtils.getLong(context, "afterFewDaysDelay");
        if (0L == startTime) {
            AppUtils.putLong(context, "afterFewDaysDelay", System.currentTimeMillis());
            return false;
        }
        return startTime + 259200000L <= System.currentTimeMillis();
    }

    /**
     * Passes when at least 86400000 ms (one day) separate now from the afterDelay2 time, so a
     * stored 0 passes at once. A missing context gives false, and any exception gives true.
     */
    public final boolean isAfterDelayPassed() {
        try {
            if (this.contextRef == null) {
                return false;
            }
            final Context context = (Context) this.contextRef.get();
            if (context == null) {
                return false;
            }

            long storedTime = AppUtils.getLong(context, "afterDelay2");
            // A stored time in the future is reset to 0, but this call still compares the old
            // local value and returns false; the next call reads 0 and passes.
            if (System.currentTimeMillis() < storedTime) {
                AppUtils.putLong(context, "afterDelay2", 0L);
            }
            return storedTime + 86400000L <= System.currentTimeMillis();

        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("MAd623: "), "exampleCodeMAD");
        }
        return true;
    }

    @Override
    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Queues AdRefreshTask mode 1 to run after a SleepRunnable of the given delay, only when no
     * interstitial is held and no delayed load is already pending.
     */
    public final void scheduleLoad(long delay) {
        if (this.interstitialAd == null && !this.delayPending) {
            this.delayPending = true;
            TaskRunner.execute(this.activity, new SleepRunnable(0, delay), new AdRefreshTask(this, 1));
        }
    }

    /**
     * When gates pass and a view is known, shows the banner; otherwise starts a single background
     * task, reused while watchdogThread is set.
     */
    public final void refreshAd(final Context context) {
        try {
            if (isAfterDelayPassed() && AppUtils.canShowAds(context)) {
                // When the gates pass but no view reference exists, nothing happens, because the
                // watchdog branch below belongs to the gate check and not to this test.
                if (this.adViewRef != null) {
                    View view = (View) this.adViewRef.get();
                    if (view != null) {
                        showAd(view);
                    }
                    // Runs whether or not the view was still alive, and asks for the interstitial
                    // 10000 ms later.
                    if (isAfterFewDaysDelayPassed()) {
                        scheduleLoad(10000L);
                    }
                    return;
                }
            } else if (this.watchdogThread == null) {
                Thread watchdog = new Thread(new AdTask(this, context, 2));
                this.watchdogThread = watchdog;
                watchdog.start();
            }
        } catch (final Exception e) {
            ErrorLogger.log(e, new StringBuilder("MAd150: "), "exampleCodeMAD");
        }
    }

    @Override
    public final void showAd(View view) {
        TaskRunner.execute(this.activity, new DelayTask(10), new ComponentHolder(this, view, 3, false));
    }

    /**
     * Always restores the fallback and empties the ad container; hideAd does the same, but only
     * when a change is needed. Errors are only logged.
     */
    @Override
    public final void reset() {
        try {
            if (this.adViewRef == null) {
                return;
            }
            final View view = (View) this.adViewRef.get();
            if (view == null) {
                return;
            }
            LinearLayout linearLayoutFallback = view.findViewById(R.id.ad_visible_part);
            LinearLayout linearLayoutAdView = view.findViewById(R.id.ad_content);
            if (linearLayoutFallback != null && linearLayoutAdView != null) {
                linearLayoutFallback.setVisibility(View.VISIBLE);
                linearLayoutAdView.removeAllViews();
            }
        } catch (Exception e) {
            Log.e("exampleCodeMAD", "MAd296 " + e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Runs AdRefreshTask mode 0 with no delay task, only when the ad view is alive and the
     * three-day gate passes. The gate check stamps its start time on first use.
     */
    @Override
    public final void refresh() {
        if (this.adViewRef == null) {
            return;
        }
        final View view = (View) this.adViewRef.get();
        if (view == null) {
            return;
        }
        if (isAfterFewDaysDelayPassed()) {
            TaskRunner.execute(this.activity, null, new AdRefreshTask(this, 0));
        }
    }

    @Override
    public final void hideAd() {
        try {
            if (this.adViewRef == null) {
                return;
            }
            final View view = (View) this.adViewRef.get();
            if (view == null) {
                return;
            }
            LinearLayout linearLayoutFallback = view.findViewById(R.id.ad_visible_part);
            LinearLayout linearLayoutAdView = view.findViewById(R.id.ad_content);
            if (linearLayoutFallback != null && linearLayoutAdView != null) {
                int childCount = linearLayoutAdView.getChildCount();
                // Skips the work when the container is already empty and the fallback is already
                // visible.
                if (childCount != 0 || linearLayoutFallback.getVisibility() != View.VISIBLE) {
                    linearLayoutFallback.setVisibility(View.VISIBLE);
                    linearLayoutAdView.removeAllViews();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once, and context must be both an Activity and an AdHost. initialized is set before the
     * AdHost cast, so if that cast throws, the error is logged and later calls still return early.
     */
    @Override
    public final void initialize(Context context, View view) {
        try {
            if (this.initialized) {
                return;
            }

            this.activity = (Activity) context;
            this.initialized = true;

            Log.d("exampleCodeMAD", "adInitialize()");

            this.host = (AdHost) context;

            this.adViewRef = new WeakReference(view);
            this.contextRef = new WeakReference(context);

            final AdTask initTask = new AdTask(this, context, 0);
            new Thread(initTask).start();
        } catch (final Exception e) {
            ErrorLogger.log(e, new StringBuilder("Ads init error: "), "exampleCodeMAD");
            AppUtils.logError(e, "exampleCodeMAD", "106");
        }
    }

    public AdController() {
        super(0);
    }
}
