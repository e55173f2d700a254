// Stand-in for Realtime Database's log wrapper: debug messages go to the Android log.
package com.google.firebase.database.logging;

import android.util.Log;

public class LogWrapper {
    private final String component;

    public LogWrapper(String component) {
        this.component = component;
    }

    public void debug(String message, Object... args) {
        Log.d(component, args.length == 0 ? message : String.format(message, args));
    }
}
