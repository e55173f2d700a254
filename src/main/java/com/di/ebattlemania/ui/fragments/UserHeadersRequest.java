/*
 * A GET JSON request for the play screen. Its headers carry a bearer token from the UserLocalStore
 * passed in, a JSON content type, and the language persisted by LocaleHelper, read through the
 * fragment's context.
 */
package com.di.ebattlemania.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class UserHeadersRequest extends JsonObjectRequest {

    public final PlayFragment fragment;

    public final UserLocalStore userLocalStore;

    public UserHeadersRequest(PlayFragment fragment, String url, JsonResponseListener jsonResponseListener, CallbackDispatcher callbackDispatcher, UserLocalStore userLocalStore) {
        // The method is set to GET explicitly and no body is sent.
        super(Method.GET, url, null, jsonResponseListener, callbackDispatcher);
        this.fragment = fragment;
        this.userLocalStore = userLocalStore;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // A new header map is built on every call, so the token read from userLocalStore reflects
        // the user stored at that moment.
        hashMap.put("Authorization", androidx.recyclerview.widget.i_2.k(this.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.fragment.context));
        return hashMap;
    }
}
