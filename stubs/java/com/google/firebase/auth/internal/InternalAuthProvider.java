// Stand-in for Firebase Auth's internal provider interface (interop): the type the database's auth
// token provider holds.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
