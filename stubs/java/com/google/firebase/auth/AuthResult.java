// Stand-in for Firebase Auth's sign-in result: the phone number signed in.
package com.google.firebase.auth;

public class AuthResult {
    public final String phoneNumber;

    AuthResult(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
