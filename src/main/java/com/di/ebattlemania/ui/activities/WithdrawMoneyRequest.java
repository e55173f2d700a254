/*
 * Builds a Volley JSON request for the withdraw screen with a null body. Its headers carry the
 * logged-in user's bearer token from the given UserLocalStore and the persisted locale read from
 * the activity's context when the request is sent.
 */
package com.di.ebattlemania.ui.activities;

import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawMoneyRequest extends JsonObjectRequest {
    public final WithdrawMoneyActivity activity;
    public final UserLocalStore userStore;

    public WithdrawMoneyRequest(WithdrawMoneyActivity activity,
                                String url,
                                JsonSuccessListener listener,
                                ErrorLogListener errorListener,
                                UserLocalStore store) {
        // With a null body, Volley's four-argument JsonObjectRequest constructor uses GET.
        super(url, null, listener, errorListener);
        this.activity = activity;
        this.userStore = store;
    }


    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so no header carries over between calls.
        Map<String, String> headers = new HashMap<>();
        // Authorization is written after i_2.k returns, so it replaces any
        // Authorization entry added during that call.
        headers.put("Authorization",
                i_2.k(userStore.getLoggedInUser(), new StringBuilder("Bearer "), headers,
                        "Content-Type", "application/json"));
        // The locale is read each time the headers are built, so a language change applies to
        // later requests.
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
