// Stand-in for datatransport's cct HTTP request (obfuscated name): url (a), batch (b), api key (c).
package com.google.android.datatransport.cct;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.net.URL;

public final class a_2 {
    public final URL a;
    public final BatchedLogRequest b;
    public final String c;

    public a_2(URL url, BatchedLogRequest batch, String apiKey) {
        this.a = url;
        this.b = batch;
        this.c = apiKey;
    }
}
