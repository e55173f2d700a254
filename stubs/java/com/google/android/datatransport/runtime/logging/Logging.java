// Stand-in for datatransport's Logging: formats and writes to android.util.Log under a "TRuntime." tag.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    private static String tag(String tag) {
        return "TRuntime." + tag;
    }

    public static void d(String tag, String format, Object arg) {
        Log.d(tag(tag), String.format(format, arg));
    }

    public static void i(String tag, String format, Object arg) {
        Log.i(tag(tag), String.format(format, arg));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag(tag), message, error);
    }
}
