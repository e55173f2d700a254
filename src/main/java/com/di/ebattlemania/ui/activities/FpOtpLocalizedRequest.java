/*
 * Sends a JSON request for the forgot-password OTP screen that carries only the persisted locale
 * header, routing success and errors to the given OtpResponseListener instances.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FpOtpLocalizedRequest extends JsonObjectRequest {
    public final FpOtpVerificationActivity activity;

    public FpOtpLocalizedRequest(FpOtpVerificationActivity fpOtpVerificationActivity, String url, JSONObject body, OtpResponseListener listener, OtpResponseListener errorListener) {
        // Volley picks POST when body is non-null and GET otherwise.
        super(url, body, listener, errorListener);
        this.activity = fpOtpVerificationActivity;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest, com.android.volley.toolbox.JsonRequest, com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // No Content-Type or auth header is set here, only x-localization.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localeContext));
        return hashMap;
    }
}
