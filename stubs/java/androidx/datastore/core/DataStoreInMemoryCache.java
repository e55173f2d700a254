// Stand-in for AndroidX DataStore's in-memory cache: the current State; once Final it stays Final.
package androidx.datastore.core;

public final class DataStoreInMemoryCache<T> {
    private volatile State<T> currentState = new UnInitialized<>();

    public State<T> getCurrentState() {
        return currentState;
    }

    public synchronized State<T> tryUpdate(State<T> newState) {
        if (!(currentState instanceof Final)) {
            currentState = newState;
        }
        return currentState;
    }
}
