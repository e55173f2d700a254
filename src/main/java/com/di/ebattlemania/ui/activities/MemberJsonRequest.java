package com.di.ebattlemania.ui.activities;

import android.content.Context;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request (GET without a body, POST with one) carrying the logged-in member's Bearer token
 * and the persisted language, as the screens' own request classes do.
 */
public class MemberJsonRequest extends JsonObjectRequest {
    private final Context context;

    public MemberJsonRequest(Context context, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", i_2.k(new UserLocalStore(context).getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(context));
        return headers;
    }
}
