/*
 * Authenticated Volley GET request for the Ludo screen, sent with a null body. Its headers are
 * built each time Volley asks for them, from the user stored locally: a bearer access token, a
 * JSON content type and the persisted locale.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class LudoAuthRequest extends JsonObjectRequest {
    public final LudoActivity ludoActivity;

    /**
     * The null body and Method.GET mean only the URL and headers go to the server. Both callbacks
     * are passed straight through to Volley.
     */
    public LudoAuthRequest(LudoActivity activity, String url, RequestCallback successCallback, RequestCallback errorCallback) {
        super(Method.GET, url, null, successCallback, errorCallback);
        this.ludoActivity = activity;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        // A new UserLocalStore is made and stored on the activity on every header request, so the
        // activity's field is replaced each time.
        this.ludoActivity.userLocalStore = new UserLocalStore(this.ludoActivity.getApplicationContext());
        CurrentUser user = this.ludoActivity.userLocalStore.getLoggedInUser();
        Base64.encodeToString((user.getUsername() + ":" + user.getPassword()).getBytes(), Base64.NO_WRAP);
        // Uses the access token of the current logged-in user, read at send time rather than when
        // the request was built.
        headers.put("Authorization", "Bearer " + user.getAccessToken());
        headers.put("Content-Type", "application/json");
        // Sends the persisted language of the activity's context so the server can localize its
        // reply.
        headers.put("x-localization", LocaleHelper.getPersist(this.ludoActivity.context));
        return headers;
    }
}
