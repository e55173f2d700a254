// Stand-in for a merged-lambda Runnable in AndroidX Browser's package, used by the activity recreator:
// kind 1 hands the recreating token to the lifecycle check, kind 2 unregisters that check.
package androidx.browser.customtabs;

import android.app.Application;

public final class c_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;
    public final boolean d;

    public c_2(Object first, Object second, int kind, boolean flag) {
        this.a = first;
        this.b = second;
        this.c = kind;
        this.d = flag;
    }

    @Override
    public void run() {
        switch (c) {
            case 1:
                ((androidx.core.app.n) a).a = b;
                return;
            case 2:
                ((Application) a).unregisterActivityLifecycleCallbacks((androidx.core.app.n) b);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + c);
        }
    }
}
