/*
 * Runs a deferred result or status delivery on its target, with kind picking one of five paths and
 * an int code and object argument carried along. Kinds 0 and 1 dispatch an activity result for
 * request code code. Kinds 2 and 3 forward a status or first-fix time only while the transport
 * still holds the same executor. Any other kind passes both values to the callback in
 * DeviceProfileWriter's field c.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.Executor;

public final class k_2 implements Runnable {
    public final int a;
    public final Object b;
    public final int c;
    public final Object d;

    /**
     * Here code comes before kind; the executor constructor below takes them in the opposite
     * order.
     */
    public k_2(int code, int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = code;
        this.d = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        int code = this.c;
        Object argument = this.d;
        Object target = this.b;
        switch (kind) {
            case 0:
                Object value = ((ActivityResultContract.SynchronousResult) argument).getValue();
                ((ComponentActivity$activityResultRegistry$1) target).dispatchResult(code, value);
                return;
            case 1:
                // A failed IntentSender launch is reported as result code 0,
                // Activity.RESULT_CANCELED, with the exception in the intent extra.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) argument);
                ((ComponentActivity$activityResultRegistry$1) target).dispatchResult(code, 0, intent);
                return;
            case 2:
                androidx.core.location.u statusTransport = (androidx.core.location.u) target;
                Executor executor = (Executor) argument;
                int status = this.c;
                // The reference comparison drops the event once the transport's b no longer holds
                // the executor this task was created with.
                if (statusTransport.b == executor) {
                    statusTransport.a.onStatusChanged(status);
                    return;
                }
                return;
            case 3:
                androidx.core.location.C fixTransport = (androidx.core.location.C) target;
                Executor fixExecutor = (Executor) argument;
                int timeToFirstFix = this.c;
                if (fixTransport.b == fixExecutor) {
                    fixTransport.a.onFirstFix(timeToFirstFix);
                    return;
                }
                return;
            default:
                ((DeviceProfileWriter) target).c.onResultReceived(code, argument);
                return;
        }
    }

    /**
     * Used by kinds 2 and 3: the executor goes into d and the status or fix time into c.
     */
    public k_2(Object target, Executor executor, int code, int kind) {
        this.a = kind;
        this.b = target;
        this.d = executor;
        this.c = code;
    }
}
