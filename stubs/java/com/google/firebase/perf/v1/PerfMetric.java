// Stand-in for Firebase Performance's PerfMetric message: its serialised bytes.
package com.google.firebase.perf.v1;

import java.nio.charset.StandardCharsets;

public class PerfMetric {
    private final String content;

    public PerfMetric(String content) {
        this.content = content;
    }

    public byte[] toByteArray() {
        return content.getBytes(StandardCharsets.UTF_8);
    }
}
