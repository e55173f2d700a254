// Stand-in for App Check's token refresher: its app check (a), executor (b), scheduler (c), pending
// refresh (d) and current retry delay in seconds (e, -1 before the first failure).
package com.google.firebase.appcheck.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class DefaultTokenRefresher {
    public final DefaultFirebaseAppCheck a;
    public final Executor b;
    public final ScheduledExecutorService c;
    public volatile ScheduledFuture d;
    public volatile long e = -1;

    public DefaultTokenRefresher(DefaultFirebaseAppCheck appCheck, Executor executor, ScheduledExecutorService scheduler) {
        this.a = appCheck;
        this.b = executor;
        this.c = scheduler;
    }

    public void cancel() {
        if (d != null && !d.isDone()) {
            d.cancel(false);
        }
    }
}
