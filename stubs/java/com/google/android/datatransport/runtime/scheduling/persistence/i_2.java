// Stand-in for datatransport's SQLiteEventStore row function (obfuscated name): reads a cursor into a result.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface i_2<T, U> {
    U apply(T input);
}
