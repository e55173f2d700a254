/*
 * Models an asynchronous outcome as either Success with non-null data or Failure with a throwable.
 */
package result

internal sealed class AsyncResult<out T> {
    data class Success<T : Any>(val data: T) : AsyncResult<T>()

    data class Failure(val throwable: Throwable) : AsyncResult<Nothing>() {
        override fun toString(): String = "Error(throwable=$throwable)"
    }
}
