/*
 * Builds a Volley JSON request for the add-money screen whose headers carry the logged-in user's
 * bearer token and the persisted locale, both read from the owning AddMoneyActivity at the moment
 * Volley asks for headers.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AddMoneyAuthRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;

    public AddMoneyAuthRequest(AddMoneyActivity addMoneyActivity, String url, JSONObject body, AddMoneyResponseListener listener, AddMoneyResponseListener errorListener) {
        // This form of JsonObjectRequest sends POST when body is non-null and GET when it is null.
        super(url, body, listener, errorListener);
        this.activity = addMoneyActivity;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // Helper fills in the Bearer value from the logged-in user and adds the Content-Type header
        hashMap.put("Authorization", androidx.recyclerview.widget.i_2.k(this.activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localeContext));
        return hashMap;
    }
}
