// Stand-in for AndroidX Core's ActivityRecreator lifecycle check: watches the activity being recreated
// and stops the old instance if the platform leaves it unstopped.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class n implements Application.ActivityLifecycleCallbacks {
    /** Token of the activity being recreated; set once the relaunch is under way. */
    public Object a;
    public Activity b;
    public final int c;
    public boolean d;
    public boolean e;
    public boolean f;

    public n(Activity activity) {
        this.b = activity;
        this.c = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (b == activity) {
            d = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (b == activity) {
            b = null;
            e = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (e && !f && !d && o.a(a, c, activity)) {
            f = true;
            a = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
