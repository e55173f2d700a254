// Stand-in for AndroidX Lifecycle's LiveDataScope: the receiver of a liveData builder, which emits values.
package androidx.lifecycle;

import kotlin.coroutines.Continuation;

public interface LiveDataScope<T> {
    Object emit(T value, Continuation<? super kotlin.Unit> continuation);
}
