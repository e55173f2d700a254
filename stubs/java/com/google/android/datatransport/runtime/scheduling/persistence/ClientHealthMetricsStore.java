// Stand-in for datatransport's ClientHealthMetricsStore: counts of dropped events per backend.
package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.Map;

public interface ClientHealthMetricsStore {
    Map<String, Long> loadClientMetrics();

    void resetClientMetrics();
}
