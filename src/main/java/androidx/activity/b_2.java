/*
 * Observes lifecycle events for one of three targets, picked by the kind set at construction. Kind
 * 0 cancels pending input events on a ComponentActivity's decor view when it stops. Kind 1 hands
 * every event to ComponentActivity.b. Any other kind toggles field f of a SavedStateRegistry as
 * the owner starts and stops.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class b_2 implements LifecycleEventObserver {
    public final int a;
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                int classInit = ComponentActivity.P;
                // Only ON_STOP acts. peekDecorView returns null rather than creating a decor view
                // as getDecorView would, and a missing window or decor view simply ends the call.
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = ((ComponentActivity) target).getWindow();
                    if (window != null) {
                        View decorView = window.peekDecorView();
                        if (decorView != null) {
                            decorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ComponentActivity.b((ComponentActivity) target, event);
                return;
            default:
                Lifecycle.Event onStart = Lifecycle.Event.ON_START;
                SavedStateRegistry savedStateRegistry = (SavedStateRegistry) target;
                // Field f becomes true at ON_START and false at ON_STOP; every other event leaves
                // it unchanged.
                if (event == onStart) {
                    savedStateRegistry.f = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistry.f = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
