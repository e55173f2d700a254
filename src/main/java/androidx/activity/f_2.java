/*
 * Fetches an activity's OnBackInvokedDispatcher through a shared singleton instance.
 */
package androidx.activity;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.DoNotInline;

import org.jetbrains.annotations.NotNull;

public final class f_2 {
    public static final f_2 a = new f_2();

    /**
     * Activity.getOnBackInvokedDispatcher exists only from API 33, so callers must check the SDK
     * level first.
     */
    @DoNotInline
    @NotNull
    public final OnBackInvokedDispatcher a(@NotNull Activity activity) {
        OnBackInvokedDispatcher onBackInvokedDispatcher;
        onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        return onBackInvokedDispatcher;
    }
}
