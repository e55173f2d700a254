// Stand-in for AndroidX Activity's FullyDrawnReporter: reports "fully drawn" once every reporter that
// was added has been removed.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class FullyDrawnReporter {
    public final Executor a;
    /** Reports fully drawn to the system. */
    public final Function0<?> b;
    /** Lock. */
    public final Object c = new Object();
    /** Reporters still drawing. */
    public int d;
    /** A report is posted and has not run yet. */
    public boolean e;
    /** Fully drawn was reported. */
    public boolean f;
    private final List<Function0<?>> onReportCallbacks = new ArrayList<>();

    public FullyDrawnReporter(Executor executor, Function0<?> reportFullyDrawn) {
        this.a = executor;
        this.b = reportFullyDrawn;
    }

    public boolean isFullyDrawnReported() {
        synchronized (c) {
            return f;
        }
    }

    public void addReporter() {
        synchronized (c) {
            if (!f) {
                d++;
            }
        }
    }

    public void removeReporter() {
        synchronized (c) {
            if (!f && d > 0) {
                d--;
                if (d == 0 && !e) {
                    e = true;
                    a.execute(new i_2(this, 2));
                }
            }
        }
    }

    public void addOnReportDrawnListener(Function0<?> callback) {
        boolean runNow;
        synchronized (c) {
            runNow = f;
            if (!runNow) {
                onReportCallbacks.add(callback);
            }
        }
        if (runNow) {
            callback.invoke();
        }
    }

    public void fullyDrawnReported() {
        synchronized (c) {
            f = true;
            for (Function0<?> callback : onReportCallbacks) {
                callback.invoke();
            }
            onReportCallbacks.clear();
        }
    }
}
