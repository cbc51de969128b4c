package ads;

import app.threading.TaskRunner;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.actions.DelayTask;
import app.component.ComponentFactory;
import app.task.SwitchRunnable;
import app.ads.AdLoadRequest;
import app.util.AppUtils;

/**
 * Ad load job for an OfflineAds; kind 0 schedules a delayed check, other kinds try to show
 * the ad dialog.
 */
public final class AdLoadTask implements Runnable {
    public final OfflineAds owner;

    public AdLoadTask(OfflineAds owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineAds expenseFragment = this.owner;
                expenseFragment.getClass();
                try {
                    AdLoadRequest threadStartup = new AdLoadRequest(expenseFragment, 3);
                    // Scheduling needs a live view and context; if either is gone, nothing is
                    // scheduled.
                    if (expenseFragment.viewRef != null && ((View) expenseFragment.viewRef.get()) != null && expenseFragment.shouldShowAfterFewDays() && expenseFragment.contextRef != null && ((Context) expenseFragment.contextRef.get()) != null) {
                        SwitchRunnable switchRunnable = new SwitchRunnable(threadStartup, 8);
                        TaskRunner.execute(expenseFragment.activity, new DelayTask(15), switchRunnable);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // On error the reload flag is cleared so a later load can be scheduled again.
                    expenseFragment.reloadScheduled = false;
                    return;
                }
            default:
                OfflineAds expenseFragment2 = this.owner;
                expenseFragment2.getClass();
                try {
                    if (expenseFragment2.contextRef != null) {
                        Context context = (Context) expenseFragment2.contextRef.get();
                        if (context != null && expenseFragment2.shouldShowAfterFewDays() && expenseFragment2.shouldShowAfterDelay() && AppUtils.isNetworkAvailable(context)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The next load is scheduled before the rate check, so it happens
                            // whether or not a dialog shows now.
                            expenseFragment2.scheduleLoad(1000L);
                            // 600000 ms is ten minutes; a dialog shown at 12:00 blocks another
                            // until after 12:10.
                            if (OfflineAds.lastShownTime >= currentTimeMillis - 600000) {
                                Log.d("demoAppCodeMOA", "Ad not loaded!");
                            } else {
                                OfflineAds.lastShownTime = currentTimeMillis;
                                AdConfig.setIndex(AdConfig.index + 1);
                                OfflineAds.showAdDialog(context, new ComponentFactory(11));
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
        }
    }
}
