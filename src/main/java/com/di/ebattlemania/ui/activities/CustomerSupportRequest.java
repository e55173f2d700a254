/*
 * Builds the authenticated GET request for the customer support details. The response listener
 * gets the JSON reply and the error listener gets failures.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers are computed when Volley sends the request, so a token saved to local storage after this
 * request was built is still used.
 */
public final class CustomerSupportRequest extends JsonObjectRequest {
    public final CustomerSupportActivity context;

    public CustomerSupportRequest(CustomerSupportActivity context, String url, CustomerSupportResponseListener responseListener, androidx.constraintlayout.core.state.e_2 errorListener) {
        super(Method.GET, url, null, responseListener, errorListener);
        this.context = context;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        // The logged-in user is read again from local storage on every call rather than kept in a
        // field.
        UserLocalStore localStore = new UserLocalStore(context.getApplicationContext());
        CurrentUser user = localStore.getLoggedInUser();
        String api_token = user.getMemberApiToken();
        params.put("Authorization", "Bearer " + api_token);
        params.put("Content-Type", "application/json");
        // The persisted language is sent in x-localization.
        String currentLanguage = LocaleHelper.getPersist(context.context);
        params.put("x-localization", currentLanguage);
        return params;
    }
}
