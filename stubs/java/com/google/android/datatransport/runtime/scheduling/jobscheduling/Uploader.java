// Stand-in for datatransport's Uploader: holds the event store (c), clock (g) and metrics store (i).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public final class Uploader {
    public final EventStore c;
    public final Clock g;
    public final ClientHealthMetricsStore i;

    public Uploader(EventStore eventStore, Clock clock, ClientHealthMetricsStore metricsStore) {
        this.c = eventStore;
        this.g = clock;
        this.i = metricsStore;
    }
}
