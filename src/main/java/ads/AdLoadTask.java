package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.actions.DelayTask;
import app.component.ComponentFactory;
import helpers.DeviceUtils;
import app.task.SwitchRunnable;
import threads.ThreadStartup;
import util.AppUtils;

/**
 * Ad load job for an ExpenseFragment; kind 0 schedules a delayed check, other kinds try to show
 * the ad dialog.
 */
public final class AdLoadTask implements Runnable {
    public final ExpenseFragment owner;

    public AdLoadTask(ExpenseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ExpenseFragment expenseFragment = this.owner;
                expenseFragment.getClass();
                try {
                    ThreadStartup threadStartup = new ThreadStartup(expenseFragment, 3);
                    // Scheduling needs a live view and context; if either is gone, nothing is
                    // scheduled.
                    if (expenseFragment.viewRef != null && ((View) expenseFragment.viewRef.get()) != null && expenseFragment.shouldShowAfterFewDays() && expenseFragment.contextRef != null && ((Context) expenseFragment.contextRef.get()) != null) {
                        SwitchRunnable switchRunnable = new SwitchRunnable(threadStartup, 8);
                        AppUtils.runWithDelay(expenseFragment.activity, new DelayTask(15), switchRunnable);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // On error the reload flag is cleared so a later load can be scheduled again.
                    expenseFragment.reloadScheduled = false;
                    return;
                }
            default:
                ExpenseFragment expenseFragment2 = this.owner;
                expenseFragment2.getClass();
                try {
                    if (expenseFragment2.contextRef != null) {
                        Context context = (Context) expenseFragment2.contextRef.get();
                        if (context != null && expenseFragment2.shouldShowAfterFewDays() && expenseFragment2.shouldShowAfterDelay() && DeviceUtils.isNetworkAvailable(context)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // The next load is scheduled before the rate check, so it happens
                            // whether or not a dialog shows now.
                            expenseFragment2.scheduleLoad(1000L);
                            // 600000 ms is ten minutes; a dialog shown at 12:00 blocks another
                            // until after 12:10.
                            if (ExpenseFragment.lastShownTime >= currentTimeMillis - 600000) {
                                Log.d("demoAppCodeMOA", "Ad not loaded!");
                            } else {
                                ExpenseFragment.lastShownTime = currentTimeMillis;
                                AdCounter.set(AdCounter.count + 1);
                                ExpenseFragment.showAdDialog(context, new ComponentFactory(11));
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
        }
    }
}
