// Stand-in for AndroidX DataStore's DataStoreImpl: reads its value through a reader and keeps the last
// read in an in-memory cache.
package androidx.datastore.core;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class DataStoreImpl<T> {
    /** The in-memory cache. */
    public final DataStoreInMemoryCache<T> h = new DataStoreInMemoryCache<>();
    private final Callable<T> reader;

    public DataStoreImpl(Callable<T> reader) {
        this.reader = reader;
    }

    /** Ends the store: the cache becomes Final and reads stop. */
    public void close() {
        h.tryUpdate(new Final<>(new IllegalStateException("DataStore scope was cancelled")));
    }

    /** Reads the value and puts it in the cache (under the store's lock when requireLock); returns the new state. */
    public static Object _access$readDataAndUpdateCache(DataStoreImpl impl, boolean requireLock, Continuation continuation) {
        if (requireLock) {
            synchronized (impl) {
                return impl.readDataAndUpdateCache();
            }
        }
        return impl.readDataAndUpdateCache();
    }

    private State<T> readDataAndUpdateCache() {
        if (h.getCurrentState() instanceof Final) {
            return h.getCurrentState();
        }
        try {
            return h.tryUpdate(new Data<>(reader.call()));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read the data", e);
        }
    }
}
