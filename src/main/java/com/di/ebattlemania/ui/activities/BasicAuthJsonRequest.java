/*
 * Sends a JSON request for the add-money screen, authenticated with HTTP Basic credentials taken
 * from the stored user; unlike the other add-money requests, it sets no locale header.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BasicAuthJsonRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;

    public BasicAuthJsonRequest(AddMoneyActivity addMoneyActivity, String url, JSONObject body, AddMoneyResponseListener listener, AddMoneyResponseListener errorListener) {
        // Volley picks POST when body is non-null and GET when it is null.
        super(url, body, listener, errorListener);
        this.activity = addMoneyActivity;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        CurrentUser loggedInUser = this.activity.userLocalStore.getLoggedInUser();
        // Encodes "username:password" in Base64 with NO_WRAP so the header value has no line
        // breaks, and getBytes uses the platform default charset.
        String authorization = "Basic " + Base64.encodeToString((loggedInUser.getUsername() + ":" + loggedInUser.getPassword()).getBytes(), Base64.NO_WRAP);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Authorization", authorization);
        return hashMap;
    }
}
