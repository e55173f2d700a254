// Stand-in for Firebase Sessions' event helpers: the JSON encoder of a session event.
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes only eventType and sessionId as JSON; the SDK's encoder writes every event field.
 */
public final class SessionEvents {
    public static final SessionEvents INSTANCE = new SessionEvents();

    private final DataEncoder encoder = value -> {
        SessionEvent event = (SessionEvent) value;
        try {
            return new JSONObject().put("eventType", event.eventType).put("sessionId", event.sessionId).toString();
        } catch (JSONException e) {
            throw new EncodingException(e.getMessage());
        }
    };

    public DataEncoder getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions() {
        return encoder;
    }
}
