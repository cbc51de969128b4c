/*
 * Shows ads from the AdConfig catalogue inside a host view. initialize stores weak references to
 * the view and context and posts an AdInitTask, which checks the 24-hour and 72-hour gates kept in
 * storage and then calls showAd or scheduleLoad. bindAdView fills a view from the entry at
 * AdConfig.index and posts an AdViewUpdater that advances the index and rebinds the same view;
 * viewCounter makes sure only the latest posted updater acts. reset and hideAd empty the ad
 * container and show the placeholder again. showAdDialog shows the current entry in a dialog.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaveren.splitbills.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONObject;

import app.actions.DelayTask;
import app.actions.DismissClickListener;
import app.dialogs.AppDialog;
import alert.AlertParams;
import app.component.AdProvider;
import app.component.ComponentFactory;
import app.dialogs.AlertBuilder;
import app.list.DispatchClickListener;
import logging.ErrorLogger;
import app.threading.TaskRunner;
import app.tasks.IndexedRunnable;
import app.util.AppUtils;

public final class OfflineAds extends AdProvider {
    /**
     * Guards initialize against a second run; in this class only reset sets it back to false.
     */
    public boolean initialized;

    /**
     * Held weakly so a destroyed activity's view and context can be collected; every reader checks
     * for null.
     */
    public WeakReference viewRef;
    public WeakReference contextRef;
    /**
     * Set by AdInitTask when it starts the watchdog.
     */
    public Thread watchdogThread;

    /**
     * Once true, scheduleLoad returns without scheduling; no method in this class sets it back to
     * false.
     */
    public boolean reloadScheduled;
    /**
     * Starts 590000 ms before the class is loaded.
     */
    public static long lastShownTime = System.currentTimeMillis() - 590000;
    public AdHost host;
    public Activity activity;
    /**
     * Counts bindAdView calls. Each posted AdViewUpdater carries the value after its increment and
     * acts only if that value still matches.
     */
    public int viewCounter = 0;

    public final boolean shouldShowAfterDelay() {
        try {
            Context context;
            if (contextRef == null) {
                return false;
            } else {
                context = (Context) contextRef.get();
                if (context == null) {
                    return false;
                }
            }
            String delayKey = "afterDelay2";
            long storedTime = AppUtils.getLong(context, delayKey);

            // A stored time in the future is reset
            if (System.currentTimeMillis() < storedTime) {
                AppUtils.putLong(context, delayKey, 0);
            }

            // Example: a stored 1000 passes once the current time reaches 1000 + 86400000 (24 h),
            // and a stored 0 passes at once. A future stored value is cleared in storage, but the
            // local copy still makes this call return false.
            if (storedTime + 86400000 <= System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("MAd" + 623 + ": "), "sampleAppsCodeMOA");
            // An error counts as passed, so a storage failure does not block ads.
            return true;
        }
    }
    public final boolean shouldShowAfterFewDays() {
        Context context;
        if (contextRef == null) {
            return false;
        } else {
            context = (Context) contextRef.get();
            if (context == null) {
                return false;
            }
        }
        String delayKey = "afterFewDaysDelay";
        long storedTime = AppUtils.getLong(context, delayKey);

        // First call only records the start time
        if (0 == storedTime) {
            AppUtils.putLong(context, delayKey, System.currentTimeMillis());
            return false;
        }

        // 259200000 ms is 72 h after the time stored on the first call.
        if (storedTime + 259200000 <= System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }
    public final void scheduleLoad(long loadDelay) {
        // Guards against stacking several delayed loads.
        if (reloadScheduled) return;
        reloadScheduled = true;
        TaskRunner.runWithActivity(activity, new SleepRunnable(1,loadDelay), new AdLoadTask(this, 0));
    }
    public final void bindAdView(View view) {
            Context context;
            if (contextRef == null) return;
            else {
                context = (Context) contextRef.get();
                if (context == null) return;
            }
            // Read once, so the tag, the JSON entry and every field below use the same index.
            int adIndex = AdConfig.index;
            JSONObject entry = (JSONObject) AdConfig.filteredItems.get(adIndex);
            // A tap opens the ad this view shows, even after the shared index has moved on.
            view.setTag(adIndex);
            ImageView adImage = (ImageView) view.findViewById(R.id.ad_image);
            TextView line1 = (TextView) view.findViewById(R.id.ad_line1);
            TextView line2 = (TextView) view.findViewById(R.id.ad_line2);
            try {
                String imageString = AdConfig.getImage(entry);
                // Integer.decode accepts decimal or 0x-prefixed text. Each field sits in its own
                // try block, so one bad value leaves the other fields set.
                int imageValue = Integer.decode(imageString);
                adImage.setImageResource(imageValue);
            } catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "229");
            }
            try {
                String line1String = AdConfig.getLine1(entry);
                String line2String = AdConfig.getLine2(entry);
                line1.setText(line1String);
                line2.setText(line2String);
            } catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "233");
            }
            try {
                String bgStr = AdConfig.getBackground(entry);
                // Holds a drawable resource id, passed to getDrawable.
                int bgResId = Integer.decode(bgStr);
                Drawable bg = AppUtils.getDrawable(context, bgResId);
                view.setBackground(bg);
            } catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "236");
            }
        // Incremented before posting, so the new updater's index equals viewCounter until the next
        // bind.
        viewCounter ++;
        TaskRunner.runWithView(view,new IndexedRunnable(viewCounter,1,this), new AdViewUpdater(this, viewCounter, view,0));
    }

    @Override
    public final boolean isInitialized() {
        return initialized;
    }
    @Override
    public final void showAd(View view) {
        // Uses the activity stored by initialize, which is null until initialize has run.
        TaskRunner.runWithActivity(activity,new DelayTask(14), new AdLayoutTask(this, view,0));
    }

    @Override
    public final void reset() {
        try {
            View view;
            if (viewRef == null) return;
            else {
                view = (View) viewRef.get();
                if (view == null) return;
            }
            LinearLayout adPlaceholder = view.findViewById(R.id.ad_visible_part);
            LinearLayout adLayout = view.findViewById(R.id.ad_content);
            // If either container is missing, nothing changes, not even initialized.
            if (adLayout == null || adPlaceholder == null) {
                return;
            }
            adPlaceholder.setVisibility(View.VISIBLE);
            adLayout.removeAllViews();
            // Clearing the flag lets a later initialize call, such as the watchdog's, run again.
            initialized = false;
        }  catch (Exception e) {
            Log.e("sampleAppsCodeMOA", "MAd" + 296 + " " + e.getMessage() + " " + Arrays.toString(e.getStackTrace()));
        }
    }
    @Override
    public final void refresh() {
        if (viewRef == null) return;
        // On its first call this also records the start time in storage, so a first refresh never
        // loads.
        if (shouldShowAfterFewDays()) {
            AdLoadTask task = new AdLoadTask(this, 1);
            TaskRunner.runWithActivity(activity,null,task);
        }
    }

    @Override
    public final void hideAd() {
        try {
            View view;
            if (viewRef == null) return;
            else {
                view = (View) viewRef.get();
                if (view == null) return;
            }
            LinearLayout adPlaceholder = view.findViewById(R.id.ad_visible_part);
            LinearLayout adLayout = view.findViewById(R.id.ad_content);
            if (adLayout == null || adPlaceholder == null) {
                return;
            }
            // Already hidden, with no children and the placeholder showing, so there is nothing to
            // undo.
            if (adLayout.getChildCount() == 0 && adPlaceholder.getVisibility() == View.VISIBLE) {
                return;
            }
            adPlaceholder.setVisibility(View.VISIBLE);
            adLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public final void initialize(Context context, View view) {
        try {
            if (initialized) return;
            // The context must be an Activity that also implements AdHost; a failed cast is caught
            // below.
            activity = (Activity) context;
            // Set before posting, so a second call made while the task is still queued returns at
            // the guard.
            initialized = true;
            Log.d("sampleAppsCodeMOA", "offlineAdInitialize()");
            host = (AdHost) context;
            viewRef = new WeakReference<>(view);
            contextRef = new WeakReference<>(context);
            TaskRunner.runWithView(view, new DelayTask(16), new AdInitTask(this, context,0));
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("Ads init error: "), "sampleAppsCodeMOA");
            TaskRunner.reportError(e, "sampleAppsCodeMOA", "106");
        }
    }
    public OfflineAds() {
        super(0);
    }
    /**
     * Static, so it works from AdConfig alone; AdConfig must already hold filtered items and a
     * valid index.
     */
    public static void showAdDialog(Context context, ComponentFactory factory) {
        try {

            AlertBuilder builder = new AlertBuilder(context);
            AlertParams params = builder.params;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) return;
            // Fallback link, kept if getLink throws.
            String clickLink = "https://play.google.com/store/apps/developer?id=sampleApps";
            View adView = inflater.inflate(R.layout.ad_layout, null);
            int adIndex = AdConfig.index;
            JSONObject entry = (JSONObject) AdConfig.filteredItems.get(adIndex);

            ImageView adImage = (ImageView) adView.findViewById(R.id.ad_image);
            TextView line1 = (TextView) adView.findViewById(R.id.ad_line1);
            TextView line2 = (TextView) adView.findViewById(R.id.ad_line2);
            View horizontalLinearLayout = adView.findViewById(R.id.horizontalLinearLayout);
            try {
                String imageString = AdConfig.getImage(entry);
                int imageValue = Integer.decode(imageString);
                adImage.setImageResource(imageValue);
            } catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "229");
            }
            try {
                String line1String = AdConfig.getLine1(entry);
                String line2String = AdConfig.getLine2(entry);
                line1.setText(line1String);
                line2.setText(line2String);
            } catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "233");
            }
            try {
                String bgStr = AdConfig.getBackground(entry);
                int bgResId = Integer.decode(bgStr);
                Drawable bg = AppUtils.getDrawable(context, bgResId);
                adView.setBackground(bg);
            } catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "236");
            }
            try {
                clickLink = AdConfig.getLink(entry);
            }  catch (Exception e) {
                TaskRunner.reportError(e, "sampleAppsCodeMOA", "375");
            }
            // A one-slot array lets the click listener, built before the dialog exists, reach the
            // dialog once it is stored after create.
            AppDialog[] dialogHolder = new AppDialog[1];
            horizontalLinearLayout.setOnClickListener(new DispatchClickListener(context,clickLink,dialogHolder,3));
            params.view = adView;

            // Colons are removed from the button label.
            builder.setPositiveButton(context.getString(R.string.go_to_ad).replace(":", ""),new ClickHandler(context,1,clickLink));
            DismissClickListener listener = new DismissClickListener(2);
            params.negativeText = params.context.getText(R.string.cancel);
            params.negativeListener = listener;

            AppDialog dialog = builder.create();
            dialogHolder[0] = dialog;
            dialog.show();
        } catch (Exception ex) {
            ErrorLogger.log(ex,new StringBuilder("MDLA" + 1374), "sampleAppsCodeMOA");
        }
    }
}
