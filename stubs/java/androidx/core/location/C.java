// Stand-in for AndroidX Core's GNSS status transport: passes first-fix times to the callback on its
// executor, unless the transport was unregistered meanwhile.
package androidx.core.location;

import android.location.GnssStatus;

import java.util.concurrent.Executor;

public final class C extends GnssStatus.Callback {
    public final GnssStatus.Callback a;
    public volatile Executor b;

    public C(GnssStatus.Callback callback, Executor executor) {
        this.a = callback;
        this.b = executor;
    }

    public void unregister() {
        b = null;
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        Executor executor = b;
        if (executor != null) {
            executor.execute(new androidx.activity.k_2(this, executor, ttffMillis, 3));
        }
    }
}
