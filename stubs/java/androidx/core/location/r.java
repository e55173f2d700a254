// Stand-in for AndroidX Core's current-location listener: delivers the first location (or null on
// timeout) once, then stops listening.
package androidx.core.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class r implements LocationListener {
    public final LocationManager a;
    public final Executor b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public Consumer<Location> d;
    public boolean e;
    /** The pending timeout, or null. */
    public Runnable f;

    public r(LocationManager manager, Executor executor, Consumer<Location> consumer) {
        this.a = manager;
        this.b = executor;
        this.d = consumer;
    }

    public void startTimeout(long timeoutMs) {
        synchronized (this) {
            if (e) {
                return;
            }
            f = new androidx.activity.i_2(this, 6);
            c.postDelayed(f, timeoutMs);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Consumer<Location> consumer;
        synchronized (this) {
            if (e) {
                return;
            }
            e = true;
            consumer = d;
            d = null;
            a.removeUpdates(this);
            if (f != null) {
                c.removeCallbacks(f);
                f = null;
            }
        }
        b.execute(() -> consumer.accept(location));
    }
}
