// Stand-in for AndroidX Core's GNSS measurements transport: passes status changes to the callback on
// its executor, unless the transport was unregistered meanwhile.
package androidx.core.location;

import android.location.GnssMeasurementsEvent;

import java.util.concurrent.Executor;

public final class u extends GnssMeasurementsEvent.Callback {
    public final GnssMeasurementsEvent.Callback a;
    public volatile Executor b;

    public u(GnssMeasurementsEvent.Callback callback, Executor executor) {
        this.a = callback;
        this.b = executor;
    }

    public void unregister() {
        b = null;
    }

    @Override
    public void onStatusChanged(int status) {
        Executor executor = b;
        if (executor != null) {
            executor.execute(new androidx.activity.k_2(this, executor, status, 2));
        }
    }
}
