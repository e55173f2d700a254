/*
 * Builds a bodyless JsonObjectRequest for the first screen. With no body, Volley sends it as GET.
 * Its headers add the logged-in member's bearer token, a JSON content type and the saved locale.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class FirstActivityJsonRequest extends JsonObjectRequest {
    public final FirstActivity activity;

    public FirstActivityJsonRequest(FirstActivity activity, String url, androidx.browser.trusted.a_2 listener,
            androidx.constraintlayout.core.state.e_2 errorListener) {
        // A null body makes Volley pick GET.
        super(url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() { //*****Header
        Map headers = new HashMap();
        // The token is read from local storage each time headers are built, so a request that is
        // sent again uses the current token.
        headers.put("Authorization", "Bearer " + activity.userLocalStore.getLoggedInUser().getMemberApiToken());
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
