// Stand-in for AndroidX DataStore's Final: the store is closed and reads no more.
package androidx.datastore.core;

public final class Final<T> extends State<T> {
    private final Throwable finalException;

    public Final(Throwable finalException) {
        this.finalException = finalException;
    }

    public Throwable getFinalException() {
        return finalException;
    }
}
