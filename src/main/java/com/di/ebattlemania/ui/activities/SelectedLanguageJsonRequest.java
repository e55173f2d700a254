/*
 * Builds an explicit GET request for the language screen that carries only the saved locale
 * header. It sends no Authorization token, so it does not depend on a logged-in user.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class SelectedLanguageJsonRequest extends JsonObjectRequest {
    public final SelectedLanguageActivity activity;

    public SelectedLanguageJsonRequest(SelectedLanguageActivity activity, String url, CallbackRouter listener, VolleyResponseHandler errorListener) {
        super(Request.Method.GET, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() { //*****Header
        Map headers = new HashMap();
        // Returning a new map replaces Volley's default headers, so no content type is set.
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
