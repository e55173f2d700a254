// Stand-in for AndroidX DataStore's State: what the in-memory cache holds.
package androidx.datastore.core;

public abstract class State<T> {
}
