/*
 * Builds the authenticated GET request for the about-us endpoint. The activity supplies the
 * context for the headers, and the two listeners receive the JSON reply or the error.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley calls getHeaders when the request is sent, so the token and language come from what is
 * stored at send time, not at construction.
 */
public final class AboutUsRequest extends JsonObjectRequest {

    public final AboutUsActivity context;

    public AboutUsRequest(AboutUsActivity context, String aboutUsUrl, com.cashfree.pg.image_caching.a_2 response, androidx.constraintlayout.core.state.e_2 errorListener) {
        super(Method.GET, aboutUsUrl, null, response, errorListener);
        this.context = context;
    }

    /**
     * Passing some request headers
     */
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        // Each call reads the logged-in user afresh from local storage, so a token saved after
        // this request was built is still used.
        UserLocalStore localStore = new UserLocalStore(context.getApplicationContext());
        CurrentUser user = localStore.getLoggedInUser();
        String api_token = user.getMemberApiToken();
        params.put("Authorization", "Bearer " + api_token);
        params.put("Content-Type", "application/json");
        // The persisted language goes in the x-localization header.
        String currentLanguage = LocaleHelper.getPersist(context.context);
        params.put("x-localization", currentLanguage);
        return params;
    }
}
