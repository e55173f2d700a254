// Stand-in for Firebase Messaging's bind request (obfuscated name): the intent to handle and the
// task that completes when it was handled.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class x {
    public final Intent a;
    public final TaskCompletionSource<Object> b = new TaskCompletionSource<>();

    public x(Intent intent) {
        this.a = intent;
    }
}
