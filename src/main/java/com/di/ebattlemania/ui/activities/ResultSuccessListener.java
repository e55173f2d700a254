/*
 * Pulls the "country" array out of the JSON reply and hands it to MainActivity.showCountries. If
 * the key is missing or is not an array, the JSONException is only printed and showCountries is
 * not called.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of MainActivity's GET (MainLocalizedRequest): the countries the registration form offers.
 */
public final class ResultSuccessListener implements Response.Listener {
    public final MainActivity activity;

    public ResultSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        try {
            this.activity.showCountries(((JSONObject) response).getJSONArray("country"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
