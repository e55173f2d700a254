// Stand-in for App Check's implementation: the installed provider (m), current token (n), its
// listeners (c: internal, d: public), refresh manager (f) and executors (g, i). Its threads are
// daemons, so they never keep the process alive.
package com.google.firebase.appcheck.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckProvider;
import com.google.firebase.appcheck.AppCheckProviderFactory;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class DefaultFirebaseAppCheck extends FirebaseAppCheck implements InteropAppCheckTokenProvider {
    public final List<AppCheckTokenListener> c = new CopyOnWriteArrayList<>();
    public final List<FirebaseAppCheck.AppCheckListener> d = new CopyOnWriteArrayList<>();
    public final TokenRefreshManager f;
    public final Executor g;
    public final Executor i;
    /** The factory last installed. */
    public AppCheckProviderFactory factory;
    public AppCheckProvider m;
    public volatile AppCheckToken n;
    /** The token last handed on to be kept. */
    public volatile AppCheckToken saved;

    public DefaultFirebaseAppCheck() {
        ThreadFactory daemons = runnable -> {
            Thread thread = new Thread(runnable, "AppCheck");
            thread.setDaemon(true);
            return thread;
        };
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(daemons);
        g = Executors.newSingleThreadExecutor(daemons);
        i = Executors.newSingleThreadExecutor(daemons);
        f = new TokenRefreshManager(new DefaultTokenRefresher(this, g, scheduler));
    }

    @Override
    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
        this.m = factory.create(FirebaseApp.getInstance());
    }

    @Override
    public void addAppCheckTokenListener(AppCheckTokenListener listener) {
        c.add(listener);
    }

    public void saveAppCheckToken(AppCheckToken token) {
        saved = token;
    }
}
