// Stand-in for Firebase Messaging's client event extension message: its serialised bytes.
package com.google.firebase.messaging.reporting;

import java.nio.charset.StandardCharsets;

public class MessagingClientEventExtension {
    private final String content;

    public MessagingClientEventExtension(String content) {
        this.content = content;
    }

    public byte[] toByteArray() {
        return content.getBytes(StandardCharsets.UTF_8);
    }
}
