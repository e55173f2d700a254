// Stand-in for Realtime Database's sorted map: its builder's key translator interface.
package com.google.firebase.database.collection;

public class ImmutableSortedMap {
    public static class Builder {
        public interface KeyTranslator {
            Object translate(Object key);
        }
    }
}
