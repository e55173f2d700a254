package com.di.ebattlemania.ui.activities;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply and error of FpOtpVerificationActivity's request (FpOtpLocalizedRequest): both close the
 * loading dialog; a reply's message is shown, and a good reply hands the member and the OTP to the
 * screen.
 */
public final class OtpResponseListener implements Response.Listener, Response.ErrorListener {
    public final FpOtpVerificationActivity activity;
    public final int kind;

    public OtpResponseListener(FpOtpVerificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        this.activity.loadingDialog.dismiss();
        try {
            Toast.makeText(this.activity.getApplicationContext(), ((JSONObject) response).getString("message"), Toast.LENGTH_SHORT).show();
            if (TextUtils.equals(((JSONObject) response).getString("status"), "true")) {
                this.activity.otpSent(((JSONObject) response).getString("member_id"), ((JSONObject) response).getString("otp"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.loadingDialog.dismiss();
        i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
    }
}
