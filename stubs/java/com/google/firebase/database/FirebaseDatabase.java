// Stand-in for Firebase Realtime Database: an in-memory tree.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final java.util.Map<String, Object> root = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * No FirebaseApp is needed here, unlike Realtime Database's getInstance.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
