// Stand-in for App Check's implementation: the installed provider (m), current token (n), its
// listeners (c: internal, d: public), refresh manager (f) and executors (g, i).
package com.google.firebase.appcheck.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckProvider;
import com.google.firebase.appcheck.AppCheckProviderFactory;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DefaultFirebaseAppCheck extends FirebaseAppCheck {
    public final List<AppCheckTokenListener> c = new CopyOnWriteArrayList<>();
    public final List<FirebaseAppCheck.AppCheckListener> d = new CopyOnWriteArrayList<>();
    public final TokenRefreshManager f;
    public final Executor g;
    public final Executor i;
    public AppCheckProviderFactory factory;
    public AppCheckProvider m;
    public volatile AppCheckToken n;
    /** The token last handed on to be kept. */
    public volatile AppCheckToken saved;

    public DefaultFirebaseAppCheck() {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        g = Executors.newSingleThreadExecutor();
        i = Executors.newSingleThreadExecutor();
        f = new TokenRefreshManager(new DefaultTokenRefresher(this, g, scheduler));
    }

    @Override
    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
        this.m = factory.create(FirebaseApp.getInstance());
    }

    public void saveAppCheckToken(AppCheckToken token) {
        saved = token;
    }
}
