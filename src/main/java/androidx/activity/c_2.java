/*
 * Produces a saved-state Bundle on request by delegating to ComponentActivity.c for kind 0, or to
 * SavedStateHandle.a for any other kind.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class c_2 implements SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    /**
     * The target must be a ComponentActivity when kind is 0 and a SavedStateHandle otherwise, or
     * saveState throws ClassCastException.
     */
    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                Bundle savedState;
                savedState = ComponentActivity.c((ComponentActivity) this.b);
                return savedState;
            default:
                return SavedStateHandle.a((SavedStateHandle) this.b);
        }
    }
}
