// Stand-in for AndroidX Activity's ComponentActivity: an Activity with a Lifecycle, a SavedStateRegistry
// and an activity-result registry.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;

public class ComponentActivity extends Activity implements LifecycleOwner {
    private static final String ACTIVITY_RESULT_TAG = "android:support:activity-result";

    /** Read only to make sure the class is initialised. */
    public static int P;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    private final ComponentActivity$activityResultRegistry$1 activityResultRegistry = new ComponentActivity$activityResultRegistry$1(this);

    public ComponentActivity() {
        lifecycleRegistry.addObserver(new b_2(this, 0));
        lifecycleRegistry.addObserver(new b_2(this, 1));
        lifecycleRegistry.addObserver(new b_2(savedStateRegistry, 2));
        savedStateRegistry.registerSavedStateProvider(ACTIVITY_RESULT_TAG, new c_2(this, 0));
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    public final ActivityResultRegistry getActivityResultRegistry() {
        return activityResultRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistry.performRestore(savedInstanceState);
        activityResultRegistry.onRestoreInstanceState(savedStateRegistry.consumeRestoredStateForKey(ACTIVITY_RESULT_TAG));
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Unlike AndroidX's ComponentActivity, which first sets its LifecycleRegistry to CREATED, this
     * stub leaves the lifecycle state as it is and only saves the registries after the platform's
     * own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateRegistry.performSave(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** On ON_DESTROY the result callbacks go away; results that come later wait for new ones. */
    public static void b(ComponentActivity activity, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.activityResultRegistry.clearCallbacks();
        }
    }

    /** The activity-result registry's saved state. */
    public static Bundle c(ComponentActivity activity) {
        return activity.activityResultRegistry.onSaveInstanceState();
    }
}
