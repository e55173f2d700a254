// Stand-in for AndroidX Activity's ComponentActivity result registry (its anonymous class, under that
// class's name): the registry that belongs to one activity.
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

public final class ComponentActivity$activityResultRegistry$1 extends ActivityResultRegistry {
    public final ComponentActivity activity;

    public ComponentActivity$activityResultRegistry$1(ComponentActivity activity) {
        this.activity = activity;
    }
}
