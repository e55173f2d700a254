// Stand-in for firebase-common's Provider interface.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
