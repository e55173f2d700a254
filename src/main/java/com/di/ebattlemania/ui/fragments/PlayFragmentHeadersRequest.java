/*
 * A Volley JSON request whose headers carry the logged-in user's bearer authorization, a JSON
 * content type and the language persisted by LocaleHelper, all read through the PlayFragment that
 * created it. Passing a null body lets JsonObjectRequest choose GET.
 */
package com.di.ebattlemania.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class PlayFragmentHeadersRequest extends JsonObjectRequest {

    public final PlayFragment fragment;

    public PlayFragmentHeadersRequest(PlayFragment fragment, String url, JsonResponseListener jsonResponseListener, CallbackDispatcher callbackDispatcher) {
        super(url, null, jsonResponseListener, callbackDispatcher);
        this.fragment = fragment;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // The bearer value is read from fragment.userLocalStore each time headers are built, so
        // that store must be set before the request is sent.
        hashMap.put("Authorization", androidx.recyclerview.widget.i_2.k(this.fragment.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.fragment.context));
        return hashMap;
    }
}
