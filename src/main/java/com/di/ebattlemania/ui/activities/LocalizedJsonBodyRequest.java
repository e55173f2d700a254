/*
 * A JSON request whose method follows its body: POST when requestBody is non-null, GET when it is
 * null. Its headers carry the JSON content type and the saved locale but no Authorization token.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LocalizedJsonBodyRequest extends JsonObjectRequest {

    public final LocalizedActivityHolder owner;

    public LocalizedJsonBodyRequest(LocalizedActivityHolder owner, String url, JSONObject requestBody,
                             com.cashfree.pg.image_caching.a_2 listener, VolleyResponseHandler errorListener) {
        super(url, requestBody, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public final Map getHeaders() { //*****Header
        Map headers = new HashMap();
        headers.put("Content-Type", "application/json");
        // The context is reached through owner.activity, so that chain must be set before the
        // request is sent.
        headers.put("x-localization", LocaleHelper.getPersist(owner.activity.context));

        return headers;
    }
}
