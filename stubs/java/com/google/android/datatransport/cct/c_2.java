// Stand-in for datatransport's cct backend (obfuscated name): its JSON encoder of a BatchedLogRequest (a)
// and read timeout (g).
package com.google.android.datatransport.cct;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

public final class c_2 {
    public final Encoder a = (value, writer) -> {
        if (!(value instanceof BatchedLogRequest)) {
            throw new IOException("No encoder for " + value);
        }
        try {
            writer.write(new JSONObject().put("logRequest", new JSONArray(((BatchedLogRequest) value).getLogRequests())).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
        writer.flush();
    };
    public final int g;

    public c_2(int readTimeoutMillis) {
        this.g = readTimeoutMillis;
    }

    public interface Encoder {
        void encode(Object value, Writer writer) throws IOException;
    }
}
