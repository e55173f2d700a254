/*
 * Volley JSON request for the forgot-password call whose only header is the app's saved language,
 * x-localization. getHeaders reads that language through the owning ForgotPasswordClickListener's
 * activity context, and the listeners given to the constructor receive the outcome.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ForgotPasswordRequest extends JsonObjectRequest {
    public final ForgotPasswordClickListener owner;

    public ForgotPasswordRequest(ForgotPasswordClickListener forgotPasswordClickListener, String url, JSONObject body, FpOtpVerifyListener listener, FpOtpVerifyListener errorListener) {
        super(url, body, listener, errorListener);
        this.owner = forgotPasswordClickListener;
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.owner.activity.context));
        return hashMap;
    }
}
