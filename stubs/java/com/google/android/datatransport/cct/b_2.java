// Stand-in for datatransport's cct HTTP response (obfuscated name): code (a), redirect (b), next wait (c).
package com.google.android.datatransport.cct;

import java.net.URL;

public final class b_2 {
    public final int a;
    public final URL b;
    public final long c;

    public b_2(int code, URL redirect, long nextRequestMillis) {
        this.a = code;
        this.b = redirect;
        this.c = nextRequestMillis;
    }
}
