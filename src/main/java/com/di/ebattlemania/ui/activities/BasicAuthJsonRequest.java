package com.di.ebattlemania.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BasicAuthJsonRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;

    public BasicAuthJsonRequest(AddMoneyActivity addMoneyActivity, String url, JSONObject body, AddMoneyResponseListener successResponseListener, AddMoneyResponseListener addMoneyResponseListener) {
        super(url, body, successResponseListener, addMoneyResponseListener);
        this.activity = addMoneyActivity;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        AddMoneyActivity addMoneyActivity = this.activity;
        CurrentUser loggedInUser = addMoneyActivity.userLocalStore.getLoggedInUser();
        String authorization = "Basic " + Base64.encodeToString((loggedInUser.getUsername() + ":" + loggedInUser.getPassword()).getBytes(), 2);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("Authorization", authorization);
        return hashMap;
    }
}
