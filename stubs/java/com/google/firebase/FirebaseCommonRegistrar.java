// Stand-in for firebase-common's registrar: its helper that makes a value safe for a user-agent entry.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /** Replaces the characters a user-agent entry can't hold (spaces and slashes) with '_'. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
