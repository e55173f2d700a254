// Stand-in for AndroidX Lifecycle's LifecycleObserver: marker for lifecycle observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
