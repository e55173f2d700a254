// Stand-in for firebase-common's scheduled runnable (obfuscated name): runs the task when the
// scheduler fires and completes the completer with its outcome.
package com.google.firebase.concurrent;

import com.google.android.gms.internal.common.j_2;

public class e_2 implements Runnable {
    private final Runnable task;
    private final j_2 completer;

    public e_2(g_2 service, Runnable task, j_2 completer, int kind) {
        this.task = task;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            task.run();
            completer.complete(null);
        } catch (RuntimeException e) {
            completer.completeExceptionally(e);
        }
    }
}
