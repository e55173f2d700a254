// Stand-in for Firebase Performance's Trace: records its start, stop, attributes and metrics.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMillis = -1, stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    public void stop() {
        if (startMillis >= 0) {
            stopMillis = System.currentTimeMillis();
        }
    }

    public boolean isStarted() {
        return startMillis >= 0;
    }

    public boolean isStopped() {
        return stopMillis >= 0;
    }

    /**
     * Stores any key and value, unlike Firebase Performance, which drops attributes with invalid
     * names or lengths or beyond its count limit.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public void putMetric(String metric, long value) {
        metrics.put(metric, value);
    }

    public void incrementMetric(String metric, long by) {
        metrics.put(metric, getLongMetric(metric) + by);
    }

    public long getLongMetric(String metric) {
        Long value = metrics.get(metric);
        return value == null ? 0 : value;
    }
}
