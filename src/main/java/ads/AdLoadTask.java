/*
 * Runnable posted for an OfflineAds owner that controls when the ad dialog appears. Kind 0 checks
 * that the owner still holds its view and context and that its few-days rule passes. It then
 * passes a DelayTask(15) and a SwitchRunnable wrapping an AdLoadRequest to TaskRunner.execute.
 * Other kinds check the rules and the network again, schedule the next load one second ahead, and
 * show the dialog only if none was shown in the last ten minutes. The time of the last show is
 * kept in the static lastShownTime.
 */
package ads;

import app.threading.TaskRunner;
import android.content.Context;
import android.util.Log;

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
                OfflineAds offlineAds = this.owner;
                offlineAds.getClass();
                try {
                    // Built before the checks, and unused if any of them fails.
                    AdLoadRequest loadRequest = new AdLoadRequest(offlineAds, 3);
                    if (offlineAds.viewRef != null && offlineAds.viewRef.get() != null && offlineAds.shouldShowAfterFewDays() && offlineAds.contextRef != null && offlineAds.contextRef.get() != null) {
                        SwitchRunnable switchRunnable = new SwitchRunnable(loadRequest, 8);
                        TaskRunner.execute(offlineAds.activity, new DelayTask(15), switchRunnable);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Clearing the flag on failure means the owner is not left marked as having a
                    // reload scheduled.
                    offlineAds.reloadScheduled = false;
                    return;
                }
            default:
                OfflineAds owner = this.owner;
                owner.getClass();
                try {
                    if (owner.contextRef != null) {
                        Context context = (Context) owner.contextRef.get();
                        if (context != null && owner.shouldShowAfterFewDays() && owner.shouldShowAfterDelay() && AppUtils.isNetworkAvailable(context)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Scheduled before the ten-minute check, so the next attempt is queued
                            // whether or not the dialog shows now.
                            owner.scheduleLoad(1000L);
                            // 600000 ms is ten minutes. With the last show at 1,000,000 and now at
                            // 1,500,000 the test holds and nothing shows; at now 1,700,000 it
                            // fails and the dialog shows.
                            if (OfflineAds.lastShownTime >= currentTimeMillis - 600000) {
                                Log.d("demoAppCodeMOA", "Ad not loaded!");
                            } else {
                                // Stamped before the dialog opens, so another run within ten
                                // minutes is turned away.
                                OfflineAds.lastShownTime = currentTimeMillis;
                                AdConfig.setIndex(AdConfig.index + 1);
                                OfflineAds.showAdDialog(context, new ComponentFactory(11));
                            }
                        }
                    }
                } catch (Exception e2) {
                    // Failures are only printed; no flag is reset on this path.
                    e2.printStackTrace();
                }
        }
    }
}
