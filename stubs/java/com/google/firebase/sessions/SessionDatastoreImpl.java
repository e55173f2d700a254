// Stand-in for Firebase Sessions' data store: the current sessions data (c).
package com.google.firebase.sessions;

import java.util.concurrent.atomic.AtomicReference;

public class SessionDatastoreImpl {
    public final AtomicReference<FirebaseSessionsData> c = new AtomicReference<>();
}
