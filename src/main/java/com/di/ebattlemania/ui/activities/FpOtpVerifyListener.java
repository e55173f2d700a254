/*
 * Handles the result of the forgot-password OTP check for the activity reached through the holder.
 * Both paths close the loading dialog first and then show the server's message, and only a success
 * status navigates to MainActivity.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class FpOtpVerifyListener implements Response.Listener, Response.ErrorListener {
    public final ForgotPasswordClickListener holder;

    public FpOtpVerifyListener(ForgotPasswordClickListener holder) {
        this.holder = holder;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        FpOtpVerificationActivity fpOtpVerificationActivity = this.holder.activity;
        fpOtpVerificationActivity.loadingDialog.dismiss();
        // When there is no network response or no body bytes, as on a timeout, only the dialog is
        // dismissed.
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            byte[] data = networkResponse.data;
            if (data != null) {
                // Decodes the bytes with the platform default charset, and a body that is not JSON
                // or lacks "message" is silently ignored.
                String body = new String(data);
                try {
                    String message = new JSONObject(body).getString("message");
                    Toast.makeText(fpOtpVerificationActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                } catch (JSONException ignored) {
                }
            }
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        FpOtpVerificationActivity fpOtpVerificationActivity = this.holder.activity;
        fpOtpVerificationActivity.loadingDialog.dismiss();
        try {
            // Message is read before status, so a response without "message" throws and skips
            // navigation.
            String message = json.getString("message");
            Toast.makeText(fpOtpVerificationActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            // Only the string "true" counts, and getString also returns "true" for a JSON boolean
            // true.
            if (TextUtils.equals(json.getString("status"), "true")) {
                fpOtpVerificationActivity.startActivity(new Intent(fpOtpVerificationActivity, MainActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
