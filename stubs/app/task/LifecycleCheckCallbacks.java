// Stand-in for AndroidX core's ActivityRecreator lifecycle check: watches the activity being
// relaunched by SwitchRunnable kind 0 on old API levels, remembering the token it is started with.
package app.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    Object currentlyRecreatingActivity;
    Object token;
    boolean started;
    boolean destroyed;

    LifecycleCheckCallbacks(Activity activity) {
        currentlyRecreatingActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (currentlyRecreatingActivity == activity) started = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Empty here; AndroidX core queues the old activity's stop here when it pauses before
     * starting.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentlyRecreatingActivity == activity) {
            currentlyRecreatingActivity = null;
            destroyed = true;
        }
    }
}
