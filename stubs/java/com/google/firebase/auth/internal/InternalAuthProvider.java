// Stand-in for Firebase Auth's internal provider interface (interop).
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
    String getUid();
}
