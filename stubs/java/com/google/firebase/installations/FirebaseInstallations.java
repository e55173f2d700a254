// Stand-in for Firebase Installations: a lock (m) and its registration step (a), which makes the
// installation id, or a new one when forced.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    public static final Object m = new Object();
    public String fid;

    public void a(boolean forceRefresh) {
        synchronized (m) {
            if (fid == null || forceRefresh) {
                fid = UUID.randomUUID().toString();
            }
        }
    }
}
