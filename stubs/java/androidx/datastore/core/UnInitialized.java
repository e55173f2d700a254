// Stand-in for AndroidX DataStore's UnInitialized: nothing has been read yet.
package androidx.datastore.core;

public final class UnInitialized<T> extends State<T> {
}
