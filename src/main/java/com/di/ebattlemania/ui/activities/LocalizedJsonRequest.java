/*
 * Sends a Volley JSON-object request that carries a single header: the locale saved by
 * LocaleHelper, read from the owning OTP activity's context each time the headers are built.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.cashfree.pg.image_caching.d_2;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LocalizedJsonRequest extends JsonObjectRequest {
    public final OtpVerifyActivity activity;

    public LocalizedJsonRequest(OtpVerifyActivity otpVerifyActivity, String url, JSONObject body, d_2 listener, OtpErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.activity = otpVerifyActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.context));
        return hashMap;
    }
}
