// Stand-in for datatransport's event metadata entry (obfuscated name): one name/value pair of an event.
package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.Objects;

public final class j_2 {
    public final String name;
    public final String value;

    public j_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && Objects.equals(((j_2) o).name, name) && Objects.equals(((j_2) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
