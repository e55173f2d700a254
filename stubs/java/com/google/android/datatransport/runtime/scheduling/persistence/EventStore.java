// Stand-in for datatransport's EventStore: stored events and per-context upload times.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    /** Drops events past their time to live; returns how many were dropped. */
    int cleanUp();

    /** Counts one more failed upload for each event id; drops events out of attempts. */
    void recordFailure(Iterable<Long> eventIds);

    void recordNextCallTime(TransportContext context, long timestampMs);

    /** Contexts that have events waiting. */
    Iterable<TransportContext> loadActiveContexts();
}
