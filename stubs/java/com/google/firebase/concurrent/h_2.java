// Stand-in for firebase-common's scheduling step (obfuscated name): schedules work that completes a j_2.
package com.google.firebase.concurrent;

import java.util.concurrent.ScheduledFuture;

public interface h_2 {
    ScheduledFuture a(com.google.android.gms.internal.common.j_2 completer);
}
