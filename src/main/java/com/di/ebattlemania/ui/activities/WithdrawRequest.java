/*
 * Volley JSON request used by the withdraw screen. With a body present, this JsonObjectRequest
 * constructor sends a POST, and with a null body a GET. Each send carries the stored user's bearer
 * token, a JSON content type and the persisted locale.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WithdrawRequest extends JsonObjectRequest {
    public final WithdrawMoneyActivity activity;
    public final UserLocalStore userStore;

    /**
     * The UserLocalStore is supplied by the caller and kept, rather than created when headers are
     * built.
     */
    public WithdrawRequest(WithdrawMoneyActivity activity, String url, JSONObject jsonBody, JsonSuccessListener successListener, ErrorLogListener errorListener, UserLocalStore userStore) {
        super(url, jsonBody, successListener, errorListener);
        this.activity = activity;
        this.userStore = userStore;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        // The logged-in user is read when Volley builds the headers, so a token saved after
        // construction is still used.
        CurrentUser user = this.userStore.getLoggedInUser();
        headers.put("Authorization", "Bearer " + user.getAccessToken());
        headers.put("Content-Type", "application/json");
        // The language of the activity's context goes in x-localization so the server can localize
        // its reply.
        headers.put("x-localization", LocaleHelper.getPersist(this.activity.context));
        return headers;
    }
}
