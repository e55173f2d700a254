// Stand-in for firebase-common's scheduled callable (obfuscated name): calls the task when the
// scheduler fires and completes the completer with its result or failure.
package com.google.firebase.concurrent;

import com.google.android.gms.internal.common.j_2;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Object> {
    private final Callable task;
    private final j_2 completer;

    public f_2(g_2 service, Callable task, j_2 completer) {
        this.task = task;
        this.completer = completer;
    }

    @Override
    public Object call() {
        try {
            Object result = task.call();
            completer.complete(result);
            return result;
        } catch (Exception e) {
            completer.completeExceptionally(e);
            return null;
        }
    }
}
