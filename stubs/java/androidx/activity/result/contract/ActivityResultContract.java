// Stand-in for AndroidX Activity's ActivityResultContract: only its SynchronousResult, a result known
// without starting another activity.
package androidx.activity.result.contract;

public abstract class ActivityResultContract<I, O> {

    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
