/*
 * Application subclass that stores itself in a static field for app-wide context access. At
 * process start it sets a default font, applies the locale through LocaleHelper, and sets up
 * Firebase, App Check with Play Integrity, performance collection and Picasso. isAppRunning
 * separately checks whether a named process is among the running app processes.
 */
package com.di.ebattlemania.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.perf.FirebasePerformance;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

public class MyApp extends Application {

    /**
     * Null until onCreate runs, so getContext returns null if it is called earlier.
     */
    public static MyApp instance;
    public boolean initialized = false;

    public static Context getContext() {
        return instance;
    }

    public static boolean isAppRunning(final Context context, final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // A null list is treated as no match; each process name is compared exactly with
        // packageName, so a process named pkg:remote does not match pkg.
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null)
        {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FontsOverride.setDefaultFont(this, "MONOSPACE", "font/Poppins-Regular.ttf");

        LocaleHelper.setLocale(instance).getResources();

        // Firebase is initialized before App Check and Performance, whose getInstance calls rely
        // on a default FirebaseApp.
        FirebaseApp.initializeApp(/*context=*/ this);
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance());
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        // Picasso takes its context from its manifest provider, which a host that creates no
        // providers at start never runs; on a device this gives it the same application context.
        new PicassoProvider().attachInfo(this, null);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
