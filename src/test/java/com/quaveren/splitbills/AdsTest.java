/*
 * Robolectric tests of MainActivity's ad and prompt behaviour: house ads taking over and rotating
 * in the ad bar, the ad dialog limited to one per ten minutes, a consent failure turning ad
 * requests non-personalized, and the rate prompt. start() saves a group, backdates the first ad
 * check and sets up the activity. comeBack pauses and resumes it so the resume-time checks run
 * again. The tests read and change static state such as OfflineAds.lastShownTime and
 * AdConfig.filteredItems.
 */
package com.quaveren.splitbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.ump.FormError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdConfig;
import ads.AdController;
import ads.OfflineAds;
import app.cache.group.ActionRequest;
import app.consent.ConsentManager;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;

    /** Starts the app on its groups screen, with its first ad check (afterFewDaysDelay) four days back. */
    private static ActivityController<MainActivity> start() {
        ActionRequest group = new ActionRequest();
        group.setName("Trip");
        group.save(RuntimeEnvironment.getApplication());
        // Stored as now minus 4 × 86400000 = 345600000 ms.
        AppUtils.putLong(RuntimeEnvironment.getApplication(), "afterFewDaysDelay", System.currentTimeMillis() - 4 * DAY);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        return controller;
    }

    /**
     * Gathers the first line, or the link, of every filtered house ad entry. The tests check
     * membership in this list because which ad shows is not fixed.
     */
    private static List<String> houseTexts(boolean links) throws Exception {
        List<String> texts = new ArrayList<>();
        for (Object entry : AdConfig.filteredItems) {
            texts.add(links ? AdConfig.getLink((JSONObject) entry) : AdConfig.getLine1((JSONObject) entry));
        }
        return texts;
    }

    /** The user leaves the app and comes back to the groups screen. */
    private static void comeBack(ActivityController<MainActivity> controller) {
        // Pause followed by resume runs the activity's resume-time work, as on a real return to
        // the app.
        controller.pause().resume();
        Host.settle();
    }

    @Test
    public void houseAdTakesOverRotatesAndOpensItsLink() throws Exception {
        MainActivity activity = start().get();
        // The banner stand-in had no fill, so the house ads hold the ad bar.
        assertTrue(activity.componentHolder.value instanceof OfflineAds);
        LinearLayout content = activity.findViewById(R.id.ad_content);
        // Only one house ad view sits in the ad content at a time.
        assertEquals(1, content.getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_visible_part).getVisibility());
        View ad = content.getChildAt(0);
        TextView line1 = ad.findViewById(R.id.ad_line1);
        String first = line1.getText().toString();
        assertTrue(houseTexts(false).contains(first));

        // The next one shows after the 30 s interval (a real-time wait).
        long before = System.currentTimeMillis();
        // Polls at most 400 × 100 ms = 40 s and stops as soon as the first line changes.
        // idleMainLooper runs the main-looper tasks that have come due.
        for (int i = 0; i < 400 && first.equals(line1.getText().toString()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(first, line1.getText().toString());
        assertTrue(houseTexts(false).contains(line1.getText().toString()));
        // The change must not come early; 25000 ms leaves slack below the 30 s interval.
        assertTrue(System.currentTimeMillis() - before >= 25000);

        // Tapping a house ad opens its link with ACTION_VIEW.
        ad.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(houseTexts(true).contains(intent.getDataString()));
    }

    @Test
    public void adDialogShowsOnceInTenMinutes() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // The last dialog lies ten minutes back.
        OfflineAds.lastShownTime = System.currentTimeMillis() - 600001;
        // 600001 ms is one millisecond past 10 × 60 × 1000 = 600000, so the resume is allowed to
        // show the dialog.
        comeBack(controller);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(houseTexts(true).contains(intent.getDataString()));

        comeBack(controller);
        // The dialog has just been shown, so this resume brings no new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Moves the last showing another ten minutes back, so the next resume shows a fresh
        // dialog.
        OfflineAds.lastShownTime -= 600000;
        comeBack(controller);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, second);
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
        // The negative button closes the dialog without starting anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentFailureMakesRequestsNonPersonalized() {
        MainActivity activity = start().get();
        // Before any consent failure, the request carries no AdMob extras.
        assertNull(AdController.buildConsentRequest(activity).getNetworkExtrasBundle(AdMobAdapter.class));
        // gdprApplies is stored before the failure is reported, so the failure handler sees it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("IABTCF_gdprApplies", 1).apply();
        ConsentManager.instance.onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNET_ERROR, "offline"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("NonPersonalizedKey", false));
        // After the failure, the request carries the AdMob extra npa = "1".
        assertEquals("1", AdController.buildConsentRequest(activity).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    /** One launch; true when the rate prompt showed. */
    private static boolean launch() {
        // A launch counts as showing the prompt only when a new dialog appeared and is showing.
        Dialog last = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets up to 3 s of delayed main-looper work run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != last && latest.isShowing();
    }

    @Test
    public void ratePromptAtEleventhLaunchPastTenDays() {
        Context app = RuntimeEnvironment.getApplication();
        // Ten launches so far, the first eleven days back.
        app.getSharedPreferences("PREFS_Data", 0).edit().putInt("rateNumber", 9).putLong("rateTimer", System.currentTimeMillis() - 11 * DAY).apply();
        // With rateNumber at 9 and the timer eleven days back, this launch shows no prompt, but
        // the one after it does.
        assertFalse(launch());
        assertTrue(launch());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("PREFS_Data", 0).getBoolean("rateDone", false));
        // The rate button starts an ACTION_VIEW activity from the application context.
        assertEquals(Intent.ACTION_VIEW, shadowOf((android.app.Application) app).getNextStartedActivity().getAction());
        // Rated: the prompt never comes back.
        app.getSharedPreferences("PREFS_Data", 0).edit().putInt("rateNumber", 20).putLong("rateTimer", System.currentTimeMillis() - 11 * DAY).apply();
        // Even with the count at 20 and the timer eleven days back, rateDone keeps the prompt
        // away.
        assertFalse(launch());
    }
}
