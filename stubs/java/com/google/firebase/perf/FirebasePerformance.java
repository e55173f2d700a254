// Stand-in for Firebase Performance Monitoring: needs the default FirebaseApp, keeps the collection
// flag, and keeps every trace it made (traces) so a test can read them after they were stopped.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.Trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebasePerformance {
    private static FirebasePerformance instance;
    private boolean collectionEnabled;
    public final List<Trace> traces = new CopyOnWriteArrayList<>();

    public static synchronized FirebasePerformance getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
