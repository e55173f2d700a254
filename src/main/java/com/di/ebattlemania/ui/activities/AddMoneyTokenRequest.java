/*
 * Issues a GET with no body for the add-money screen, attaching a bearer token for the logged-in
 * user and the persisted locale as headers.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class AddMoneyTokenRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;

    public AddMoneyTokenRequest(AddMoneyActivity addMoneyActivity, String url, AddMoneyResponseListener listener, AddMoneyResponseListener errorListener) {
        // No request body is sent, so any data must travel in the URL.
        super(Method.GET, url, null, listener, errorListener);
        this.activity = addMoneyActivity;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        AddMoneyActivity addMoneyActivity = this.activity;
        // Each time headers are built, the activity's shared userLocalStore is replaced with a
        // fresh instance on the application context, so the token is read from current storage and
        // the activity keeps using the new store afterwards.
        addMoneyActivity.userLocalStore = new UserLocalStore(addMoneyActivity.getApplicationContext());
        // Helper fills in the Bearer value from the logged-in user and adds the Content-Type header
        hashMap.put("Authorization", androidx.recyclerview.widget.i_2.k(addMoneyActivity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(addMoneyActivity.localeContext));
        return hashMap;
    }
}
