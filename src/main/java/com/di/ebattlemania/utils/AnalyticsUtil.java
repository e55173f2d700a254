/*
 * Logs a Firebase screen view event named after the activity's class, through a static instance
 * that initialize sets; calls made before that, or with a null activity, log nothing.
 */
package com.di.ebattlemania.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtil {

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Initializes the Firebase Analytics instance.
     */
    public static void initialize(FirebaseAnalytics analytics) {
        firebaseAnalytics = analytics;
    }

    /**
     * Records a screen view event to Firebase Analytics.
     */
    public static void recordScreenView(Activity activity) {
        if (firebaseAnalytics == null || activity == null) {
            return; // Safety check
        }

        // getSimpleName drops the package, so com.x.HomeActivity is recorded as HomeActivity for
        // both screen name and screen class.
        String screenName = activity.getClass().getSimpleName();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
