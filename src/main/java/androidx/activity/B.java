/*
 * Hands each value emitted by a flow to one of five handlers, chosen by the kind fixed at
 * construction and acting on the target stored with it. Kind 0 sets a Rect as an activity's
 * picture-in-picture source hint. Kind 1 refreshes a data store's cache. Kind 2 forwards to a
 * LiveDataScope. Kind 3 stores session data, and any other kind appends the value to a collection.
 */
package androidx.activity;

import android.app.Activity;
import android.graphics.Rect;

import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.Final;
import androidx.lifecycle.LiveDataScope;

import com.google.firebase.sessions.FirebaseSessionsData;
import com.google.firebase.sessions.SessionDatastoreImpl;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class B implements FlowCollector {
    public final int a;
    public final Object b;

    /**
     * The target must be the type that kind's case casts to; emit does not check, so a mismatch
     * throws ClassCastException on the first emitted value, not here.
     */
    public B(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                Rect rect = (Rect) value;
                Api26Impl.INSTANCE.setPipParamsSourceRectHint((Activity) target, rect);
                return Unit.INSTANCE;
            case 1:
                DataStoreImpl dataStoreImpl = (DataStoreImpl) target;
                // Once the state in field h is Final, the read is skipped; kind 1 never uses the
                // emitted value itself.
                if (!(dataStoreImpl.h.getCurrentState() instanceof Final)) {
                    Object result = DataStoreImpl._access$readDataAndUpdateCache(dataStoreImpl, true, continuation);
                    // Returning the suspension marker unchanged lets the calling coroutine
                    // suspend; any other result is replaced by Unit.
                    return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                Object emit = ((LiveDataScope) target).emit(value, continuation);
                return emit == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
            case 3:
                ((SessionDatastoreImpl) target).c.set((FirebaseSessionsData) value);
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 lands here, and the result of add is ignored.
            default:
                ((Collection) target).add(value);
                return Unit.INSTANCE;
        }
    }
}
