// Stand-in for datatransport's TransportScheduleCallback: told when an event was stored (null) or failed.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
