// Stand-in for AndroidX Core's ActivityRecreator: the reflective handles into the platform used to
// relaunch an activity on old Android versions, and the main-thread handler.
package androidx.core.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class o {
    /** android.app.ActivityThread. */
    public static final Class<?> a;
    /** Activity.mMainThread. */
    public static final Field b;
    /** Activity.mToken. */
    public static final Field c;
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method d;
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method e;
    /** ActivityThread.requestRelaunchActivity, used on API 26 and 27. */
    public static final Method f;
    public static final Handler g = new Handler(Looper.getMainLooper());

    static {
        a = findClass("android.app.ActivityThread");
        b = findField("mMainThread");
        c = findField("mToken");
        d = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
        e = findMethod("performStopActivity", IBinder.class, boolean.class);
        f = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                        Configuration.class, Configuration.class, boolean.class, boolean.class)
                : null;
    }

    private o() {
    }

    /**
     * Stops the destroyed instance that was being recreated, when the platform did not (API 26 and older).
     * True when a stop was queued.
     */
    public static boolean a(Object recreatingToken, int recreatingHash, Activity activity) {
        try {
            Object token = c.get(activity);
            if (token != recreatingToken || activity.hashCode() != recreatingHash) {
                return false;
            }
            Object activityThread = b.get(activity);
            g.postAtFrontOfQueue(() -> {
                try {
                    if (d != null) {
                        d.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        e.invoke(activityThread, token, false);
                    }
                } catch (Exception ignored) {
                    // The activity is left as the platform has it.
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        if (a == null) {
            return null;
        }
        try {
            Method method = a.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
