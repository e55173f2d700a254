// Stand-in for datatransport's PriorityMapping: Priority to and from the int stored in the event store.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static Priority valueOf(int value) {
        Priority[] all = Priority.values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return all[value];
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
