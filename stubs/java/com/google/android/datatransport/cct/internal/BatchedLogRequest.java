// Stand-in for datatransport's cct BatchedLogRequest: the log requests sent in one upload.
package com.google.android.datatransport.cct.internal;

import org.json.JSONObject;

import java.util.List;

public final class BatchedLogRequest {
    private final List<JSONObject> logRequests;

    public BatchedLogRequest(List<JSONObject> logRequests) {
        this.logRequests = logRequests;
    }

    public List<JSONObject> getLogRequests() {
        return logRequests;
    }
}
