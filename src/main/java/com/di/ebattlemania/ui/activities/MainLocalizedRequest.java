/*
 * Issues a GET with no body for the main screen, sending only the persisted locale header and
 * routing results to the given success listener and VolleyResponseHandler.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MainLocalizedRequest extends JsonObjectRequest {
    public final MainActivity activity;

    public MainLocalizedRequest(MainActivity mainActivity, String url, ResultSuccessListener resultSuccessListener, VolleyResponseHandler volleyResponseHandler) {
        // Method 0 is Volley's Request.Method.GET, and the null body means no payload is sent.
        super(0, url, null, resultSuccessListener, volleyResponseHandler);
        this.activity = mainActivity;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localeContext));
        return hashMap;
    }
}
