package com.di.ebattlemania.ui.activities;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies of the withdraw screen's requests (WithdrawMoneyRequest, WithdrawRequest); kind picks the
 * branch.
 */
public final class JsonSuccessListener implements Response.Listener {
    public final WithdrawMoneyActivity activity;
    public final int kind;

    public JsonSuccessListener(WithdrawMoneyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            switch (this.kind) {
                case 0:
                    // Reply of GET withdraw_methods: the methods' names.
                    activity.JSON_PARSE_DATA_AFTER_WEBCALL(jsonObject.getJSONArray("withdraw_method"));
                    return;
                default:
                    // Reply of POST withdraw: the server's message (a success has lowered the wallet).
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
