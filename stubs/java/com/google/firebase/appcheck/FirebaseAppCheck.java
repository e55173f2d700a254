// Stand-in for Firebase App Check's entry point.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;

public abstract class FirebaseAppCheck {
    private static DefaultFirebaseAppCheck instance;

    /** The default app must be initialised first. */
    public static synchronized FirebaseAppCheck getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new DefaultFirebaseAppCheck();
        }
        return instance;
    }

    public abstract void installAppCheckProviderFactory(AppCheckProviderFactory factory);

    public interface AppCheckListener {
        void onAppCheckTokenChanged(AppCheckToken token);
    }
}
