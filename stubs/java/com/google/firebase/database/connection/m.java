// Stand-in for Realtime Database's connection state (obfuscated name).
package com.google.firebase.database.connection;

public enum m {
    Disconnected, GettingToken, Connecting, Authenticating, Connected
}
