// Stand-in for AndroidX core's ActivityRecreator internals: the reflected framework handles that the
// pre-API-28 relaunch path of SwitchRunnable kind 0 uses. A handle that can't be found stays null,
// and that path then falls back to a plain recreate.
package app.task;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

final class ActivityRecreator {
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static final Field mainThreadField = field("mMainThread");
    static final Field tokenField = field("mToken");
    static final Method performStopActivity3ParamsMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    static final Method performStopActivity2ParamsMethod = method("performStopActivity", IBinder.class, boolean.class);
    static final Method requestRelaunchActivityMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
            Configuration.class, Configuration.class, boolean.class, boolean.class) : null;

    private ActivityRecreator() {
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameters) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameters);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
