/*
 * Builds a Volley JSON object request that sends the logged-in user's bearer token in its headers.
 * The user store given at construction is kept and read each time getHeaders runs, so the token
 * comes from whoever is logged in when the headers are built, not when the request was created.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthenticatedJsonRequest extends JsonObjectRequest {




        public final UserLocalStore userStore;

        public AuthenticatedJsonRequest(String url, JSONObject jsonObject,
                com.cashfree.pg.image_caching.c_2 listener,
                androidx.constraintlayout.core.state.e_2 errorListener, UserLocalStore userLocalStore) {
            super(url, jsonObject, listener, errorListener);
            userStore = userLocalStore;
        }

        @Override
        public final Map getHeaders() {
            Map headers = new HashMap<>();

            // A logged-in user must already be in the store, because its fields are read directly
            // with no check.
            CurrentUser currentUser = userStore.getLoggedInUser();
            // Basic credentials are encoded but not sent; only the bearer token is used
            final String token = Base64.encodeToString((currentUser.getUsername()
                            + ":" + currentUser.getPassword()).getBytes(),
                    Base64.NO_WRAP);
            // The value is the word Bearer, a space, then the stored token, so a token abc gives
            // Bearer abc.
            headers.put("Authorization", "Bearer " + currentUser.getToken());
            headers.put("Content-Type", "application/json");
            return headers;
        }


}
