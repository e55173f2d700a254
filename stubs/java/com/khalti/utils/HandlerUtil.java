// Stand-in for Khalti's HandlerUtil: runs a task on the main looper after a delay.
package com.khalti.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HandlerUtil {
    private HandlerUtil() {
    }

    public static void delayedTask(Long delayMillis, Function0<Unit> task) {
        new Handler(Looper.getMainLooper()).postDelayed(task::invoke, delayMillis);
    }
}
