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

/**
 * One collector serves several unrelated flows. kind picks the branch, and target must have the
 * type that branch casts to, or emit throws ClassCastException. Every kind above 3 falls to the
 * collection branch.
 */
public final class B implements FlowCollector {
    public final int kind;
    public final Object target;

    public B(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                Api26Impl.INSTANCE.setPipParamsSourceRectHint((Activity) target, (Rect) value);
                return Unit.INSTANCE;
            case 1:
                DataStoreImpl dataStoreImpl = (DataStoreImpl) target;
                // No reload happens once the state is Final. Otherwise COROUTINE_SUSPENDED is
                // passed back unchanged so the caller suspends, and any finished result becomes
                // Unit.
                if (!(dataStoreImpl.h.getCurrentState() instanceof Final)) {
                    Object result = DataStoreImpl._access$readDataAndUpdateCache(dataStoreImpl, true, continuation);
                    return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                Object result = ((LiveDataScope) target).emit(value, continuation);
                return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            case 3:
                ((SessionDatastoreImpl) target).c.set((FirebaseSessionsData) value);
                return Unit.INSTANCE;
            default:
                ((Collection) target).add(value);
                return Unit.INSTANCE;
        }
    }
}
