// Stand-in for AndroidX Activity's ActivityResultRegistry: routes results of registered request codes to
// their callbacks; a result that arrives while its callback is gone is kept until one is registered.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ActivityResultRegistry {
    private static final String KEY_PENDING_RESULTS = "KEY_COMPONENT_ACTIVITY_PENDING_RESULTS";

    private final Set<Integer> requestCodes = new HashSet<>();
    private final Map<Integer, ActivityResultCallback<Object>> callbacks = new HashMap<>();
    private final Map<Integer, Object> pendingResults = new HashMap<>();

    /** Registers callback for requestCode and hands it a result that is already waiting. */
    @SuppressWarnings("unchecked")
    public final void register(int requestCode, ActivityResultCallback<?> callback) {
        requestCodes.add(requestCode);
        callbacks.put(requestCode, (ActivityResultCallback<Object>) callback);
        if (pendingResults.containsKey(requestCode)) {
            callbacks.get(requestCode).onActivityResult(pendingResults.remove(requestCode));
        }
    }

    public final void unregister(int requestCode) {
        requestCodes.remove(requestCode);
        callbacks.remove(requestCode);
        pendingResults.remove(requestCode);
    }

    /** Drops the callbacks but keeps the codes, so results that come later wait as pending. */
    public final void clearCallbacks() {
        callbacks.clear();
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        return dispatchResult(requestCode, new ActivityResult(resultCode, data));
    }

    /** False when requestCode was never registered here. */
    public final boolean dispatchResult(int requestCode, Object result) {
        if (!requestCodes.contains(requestCode)) {
            return false;
        }
        ActivityResultCallback<Object> callback = callbacks.get(requestCode);
        if (callback == null) {
            pendingResults.put(requestCode, result);
        } else {
            callback.onActivityResult(result);
        }
        return true;
    }

    /** Saves the registered codes and the pending ActivityResults (other pending values cannot be saved). */
    public final Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        int[] codes = new int[requestCodes.size()];
        int i = 0;
        for (int code : requestCodes) {
            codes[i++] = code;
        }
        state.putIntArray("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", codes);
        Bundle pending = new Bundle();
        for (Map.Entry<Integer, Object> entry : pendingResults.entrySet()) {
            if (entry.getValue() instanceof ActivityResult) {
                ActivityResult result = (ActivityResult) entry.getValue();
                Bundle one = new Bundle();
                one.putInt("resultCode", result.getResultCode());
                one.putParcelable("data", result.getData());
                pending.putBundle(String.valueOf(entry.getKey()), one);
            }
        }
        state.putBundle(KEY_PENDING_RESULTS, pending);
        return state;
    }

    public final void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        int[] codes = state.getIntArray("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
        if (codes != null) {
            for (int code : codes) {
                requestCodes.add(code);
            }
        }
        Bundle pending = state.getBundle(KEY_PENDING_RESULTS);
        if (pending != null) {
            for (String key : pending.keySet()) {
                Bundle one = pending.getBundle(key);
                pendingResults.put(Integer.parseInt(key), new ActivityResult(one.getInt("resultCode"), one.getParcelable("data", Intent.class)));
            }
        }
    }
}
