// Stand-in for Firebase Auth's credential base class.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
