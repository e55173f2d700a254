/*
 * JSON request used by MainActivity that adds one header, x-localization, holding the language
 * LocaleHelper.getPersist returns for the activity context. Replies go to the
 * LoginResponseListener and failures to the VolleyResponseHandler given to the constructor.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LocalizedMainRequest extends JsonObjectRequest {
    public final MainActivity activity;

    public LocalizedMainRequest(MainActivity mainActivity, String url, JSONObject body, LoginResponseListener listener, VolleyResponseHandler errorListener) {
        super(url, body, listener, errorListener);
        this.activity = mainActivity;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.context));
        return hashMap;
    }
}
