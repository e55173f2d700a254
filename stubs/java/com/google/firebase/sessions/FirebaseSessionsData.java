// Stand-in for Firebase Sessions' stored data: the current session id.
package com.google.firebase.sessions;

public class FirebaseSessionsData {
    public final String sessionId;

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }
}
