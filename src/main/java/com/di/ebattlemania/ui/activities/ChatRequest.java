/*
 * Sends a chat message as a JSON-bodied request. Headers are rebuilt from the activity's current
 * user and persisted locale. Both the reply and the error go to ChatCallback objects.
 */
package com.di.ebattlemania.ui.activities;

import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * POST of one chat message; headers carry the chat user's bearer token and the saved locale.
 */
public final class ChatRequest extends JsonObjectRequest {
    public final LudoChatActivity activity;

    public ChatRequest(LudoChatActivity activity, String url, JSONObject body, ChatCallback listener, ChatCallback errorListener) {
        super(url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on every getHeaders call, so a change of user or locale between
        // requests is picked up.
        HashMap hashMap = new HashMap();
        hashMap.put("Authorization", i_2.k(this.activity.currentUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        // x-localization carries the language code that LocaleHelper.getPersist reads for the
        // activity.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity));
        return hashMap;
    }
}
