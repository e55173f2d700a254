/*
 * Sends a screen view event to Firebase Analytics via a static instance; initialize must run
 * first, or recordScreenView does nothing.
 */
package com.di.ebattlemania.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    /**
     * Shared by every caller; null until initialize runs.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Initializes the Firebase Analytics instance.
     */
    public static void initialize(FirebaseAnalytics analytics) {
        firebaseAnalytics = analytics;
    }

    /**
     * Logs a screen view event in Firebase Analytics.
     */
    public static void recordScreenView(Activity activity) {
        if (firebaseAnalytics == null || activity == null) {
            return;
        }

        // The simple class name fills both screen name and screen class, so MainActivity is logged
        // as MainActivity for both.
        String screenName = activity.getClass().getSimpleName();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
