package com.di.ebattlemania.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user comes from the store passed in, while the locale still comes from the fragment's
 * context.
 */
public final class UserHeadersRequest extends JsonObjectRequest {

    public final PlayFragment fragment;

    public final UserLocalStore userLocalStore;

    public UserHeadersRequest(PlayFragment playFragment, String str, JsonResponseListener jsonResponseListener, CallbackDispatcher callbackDispatcher, UserLocalStore userLocalStore) {
        // Method 0 is Volley's GET, sent with no body.
        super(0, str, (JSONObject) null, jsonResponseListener, callbackDispatcher);
        this.fragment = playFragment;
        this.userLocalStore = userLocalStore;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        String authorization = androidx.recyclerview.widget.i_2.k(this.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json");
        hashMap.put("Authorization", authorization);
        hashMap.put("x-localization", LocaleHelper.getPersist(this.fragment.context));
        return hashMap;
    }
}
