package com.di.ebattlemania.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one running trace per name in a shared static map. Every method logs exceptions
 * instead of throwing them.
 */
public class PerformanceMonitoringHelper {
    private static final String TAG = "PerfMonitor";

    // Trace name constants
    public static final String TRACE_USER_LOGIN = "user_login";
    public static final String TRACE_VERSION_CHECK = "version_check";
    public static final String TRACE_DASHBOARD_LOAD = "dashboard_load";
    public static final String TRACE_APP_STARTUP = "app_startup";
    public static final String TRACE_GOOGLE_SIGN_IN = "google_sign_in";
    public static final String TRACE_USER_VALIDATION = "user_validation";

    // Custom metric names
    public static final String METRIC_API_RESPONSE_TIME = "api_response_time";
    public static final String METRIC_LOGIN_METHOD = "login_method";
    public static final String METRIC_LOGIN_SUCCESS = "login_success";

    // Store active traces
    public static final HashMap<String, Trace> traces = new HashMap<>();
    /**
     * Start a custom trace
     *
     * @param traceName Name of the trace (use constants defined above)
     * @return Trace object
     */
    @Nullable
    public static Trace startTrace(@NonNull String traceName) {
        try {
            // A repeated start returns the running trace without restarting it, so its timing
            // keeps the first start time.
            if (traces.containsKey(traceName)) {
                Log.w(TAG, "Trace '" + traceName + "' already exists. Skipping.");
                return traces.get(traceName);
            }

            Trace trace = FirebasePerformance.getInstance().newTrace(traceName);
            // The trace is started before it is stored, so a failed start leaves nothing in the
            // map and returns null.
            trace.start();
            traces.put(traceName, trace);
            Log.d(TAG, "Started trace: " + traceName);
            return trace;
        } catch (Exception e) {
            Log.e(TAG, "Error starting trace '" + traceName + "': " + e.getMessage());
            return null;
        }
    }

    /**
     * Stop a custom trace
     *
     * @param traceName Name of the trace
     */
    public static void stopTrace(@NonNull String traceName) {
        try {
            Trace trace = traces.get(traceName);
            if (trace != null) {
                trace.stop();
                // If stop throws, the entry stays in the map. Once it is removed, the same name
                // can start a fresh trace.
                traces.remove(traceName);
                Log.d(TAG, "Stopped trace: " + traceName);
            } else {
                Log.w(TAG, "Trace '" + traceName + "' not found. Cannot stop.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error stopping trace '" + traceName + "': " + e.getMessage());
        }
    }

    /**
     * Stop all active traces (cleanup)
     */
    public static void stopAllTraces() {
        try {
            // If one stop throws, the loop ends and clear is skipped, so the later traces stay in
            // the map.
            for (Map.Entry<String, Trace> entry : traces.entrySet()) {
                entry.getValue().stop();
                Log.d(TAG, "Stopped trace: " + entry.getKey());
            }
            traces.clear();
        } catch (Exception e) {
            Log.e(TAG, "Error stopping all traces: " + e.getMessage());
        }
    }

    /**
     * Add custom attribute to a trace
     *
     * @param traceName     Name of the trace
     * @param attributeName Attribute name (e.g., "user_type")
     * @param attributeValue Attribute value (e.g., "premium")
     */
    public static void putAttribute(
            @NonNull String traceName,
            @NonNull String attributeName,
            @NonNull String attributeValue) {
        try {
            Trace trace = traces.get(traceName);
            // Attributes only reach an active trace. An unknown or already stopped name just logs
            // a warning.
            if (trace != null) {
                trace.putAttribute(attributeName, attributeValue);
                Log.d(TAG, "Added attribute '" + attributeName + "' = '" + attributeValue +
                        "' to trace: " + traceName);
            } else {
                Log.w(TAG, "Trace '" + traceName + "' not found. Cannot add attribute.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error adding attribute to trace '" + traceName + "': " + e.getMessage());
        }
    }

    /**
     * Add custom metric (like counters, durations)
     *
     * @param traceName   Name of the trace
     * @param metricName  Metric name (use constants defined above)
     * @param value       Metric value
     */
    public static void putMetric(
            @NonNull String traceName,
            @NonNull String metricName,
            long value) {
        try {
            Trace trace = traces.get(traceName);
            if (trace != null) {
                // Replaces any earlier value of this metric, whereas incrementMetric adds to it.
                trace.putMetric(metricName, value);
                Log.d(TAG, "Added metric '" + metricName + "' = " + value +
                        " to trace: " + traceName);
            } else {
                Log.w(TAG, "Trace '" + traceName + "' not found. Cannot add metric.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error adding metric to trace '" + traceName + "': " + e.getMessage());
        }
    }

    /**
     * Increment a metric value
     *
     * @param traceName  Name of the trace
     * @param metricName Metric name
     */
    public static void incrementMetric(
            @NonNull String traceName,
            @NonNull String metricName) {
        try {
            Trace trace = traces.get(traceName);
            if (trace != null) {
                // Adds 1 per call, so three calls on a new metric give 3.
                trace.incrementMetric(metricName, 1L);
                Log.d(TAG, "Incremented metric '" + metricName + "' in trace: " + traceName);
            } else {
                Log.w(TAG, "Trace '" + traceName + "' not found. Cannot increment metric.");
            }
        } catch (Exception e) {
            Log.e(TAG, "Error incrementing metric in trace '" + traceName + "': " + e.getMessage());
        }
    }

    /**
     * Check if trace is currently active
     *
     * @param traceName Name of the trace
     * @return true if trace is active
     */
    public static boolean isTraceActive(@NonNull String traceName) {
        // Stays true while the name is in the map, even if the trace object was stopped directly.
        return traces.containsKey(traceName);
    }

    /**
     * Get trace object
     *
     * @param traceName Name of the trace
     * @return Trace object or null
     */
    @Nullable
    public static Trace getTrace(@NonNull String traceName) {
        // Stopping the returned trace yourself leaves its entry in the map, so stopTrace would
        // stop it again.
        return traces.get(traceName);
    }
}
