// Stand-in for AndroidX core's ActivityRecreator steps, posted by SwitchRunnable kind 0 on old API
// levels: step 0 hands the relaunch token to the lifecycle check, step 1 unregisters the check.
package app.task;

import android.app.Application;

final class RecreateStepRunnable implements Runnable {
    private final Application application;
    private final LifecycleCheckCallbacks check;
    private final int step;
    private final Object token;

    RecreateStepRunnable(LifecycleCheckCallbacks check, int step, Object token) {
        this(null, check, step, token);
    }

    RecreateStepRunnable(Application application, LifecycleCheckCallbacks check, int step, Object token) {
        this.application = application;
        this.check = check;
        this.step = step;
        this.token = token;
    }

    @Override
    public void run() {
        if (step == 0) {
            check.token = token;
        } else {
            application.unregisterActivityLifecycleCallbacks(check);
        }
    }
}
