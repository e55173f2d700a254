/*
 * Routes Volley callbacks for LudoActivity by kind. Kind 0 passes the JSON reply to showLobby, and
 * any other kind ignores the reply. Every error goes to the same i_2.s call whatever the kind, so
 * kind affects replies only.
 */
package com.di.ebattlemania.ui.activities;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Reply and error callbacks of the Ludo screen's requests (LudoAuthRequest); kind picks the branch.
 */
public final class RequestCallback implements Response.Listener, Response.ErrorListener {
    public final LudoActivity activity;
    public final int kind;

    public RequestCallback(LudoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        switch (this.kind) {
            case 0:
                // The cast assumes the request that owns this callback produced a JSON object.
                this.activity.showLobby((JSONObject) response);
                return;
            default:
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
    }
}
