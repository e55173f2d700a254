/*
 * Volley JSON request that sends a Paystack transaction confirmation, building its headers from
 * the add-money activity reached through the owning callback; because the body is non-null, the
 * inherited constructor sends it as a POST.
 */
package com.di.ebattlemania.ui.activities;

import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.JsonObjectRequest;
import com.cashfree.pg.image_caching.a_2;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PaystackConfirmationRequest extends JsonObjectRequest {
    public final PaystackTransactionCallback owner;

    public PaystackConfirmationRequest(PaystackTransactionCallback paystackTransactionCallback, String url, JSONObject body, a_2 listener, androidx.browser.trusted.a_2 errorListener) {
        super(url, body, listener, errorListener);
        this.owner = paystackTransactionCallback;
    }

    /**
     * Headers are rebuilt on every call: the Authorization value comes from i_2.k, given the
     * logged-in user, a builder starting with "Bearer ", the map and the content-type pair, while
     * x-localization carries the persisted locale.
     */
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        PaystackTransactionCallback paystackTransactionCallback = this.owner;
        hashMap.put("Authorization", i_2.k(paystackTransactionCallback.activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(paystackTransactionCallback.activity.localeContext));
        return hashMap;
    }
}
