// Stand-in for AndroidX DataStore's Data: the last value read.
package androidx.datastore.core;

public final class Data<T> extends State<T> {
    private final T value;

    public Data(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
