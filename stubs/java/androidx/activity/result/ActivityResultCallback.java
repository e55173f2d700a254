// Stand-in for AndroidX Activity's ActivityResultCallback: receives one result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
