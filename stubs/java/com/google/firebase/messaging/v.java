// Stand-in for Firebase Messaging's wake-lock holder (obfuscated name): releases the wake lock held
// for an intent; no device wake lock exists here, so it records the intents released.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class v {
    public static final List<Intent> released = new ArrayList<>();

    public static void a(Intent intent) {
        released.add(intent);
    }
}
