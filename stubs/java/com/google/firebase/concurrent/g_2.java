// Stand-in for firebase-common's delegating scheduled executor (obfuscated name): its scheduler b.
package com.google.firebase.concurrent;

import java.util.concurrent.ScheduledExecutorService;

public class g_2 {
    public final ScheduledExecutorService b;

    public g_2(ScheduledExecutorService scheduler) {
        this.b = scheduler;
    }
}
