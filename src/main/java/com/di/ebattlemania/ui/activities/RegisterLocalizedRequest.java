/*
 * Sends a POST with a JSON body for registration, reading the locale header from the holder's host
 * activity when the request is sent.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RegisterLocalizedRequest extends JsonObjectRequest {
    public final RegisterHolder holder;

    public RegisterLocalizedRequest(RegisterHolder holder, String url, JSONObject body, com.cashfree.pg.image_caching.a_2 listener, VolleyResponseHandler volleyResponseHandler) {
        // Method 1 is Volley's Request.Method.POST, so the body is sent as the request payload.
        super(1, url, body, listener, volleyResponseHandler);
        this.holder = holder;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // Only the locale header is set, and no auth header is sent.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.holder.hostActivity.localeContext));
        return hashMap;
    }
}
