// Stand-in for datatransport's RetryStrategy: the next input to try after a result, or null to stop.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult result);
}
