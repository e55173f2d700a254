/*
 * Handles the outcome of a Paystack charge started from AddMoneyActivity. A failure closes the
 * loading dialog and opens TransactionFailActivity with the reference and amount. A success posts
 * the reference and paystackAmount to the server through PaystackConfirmationRequest, whose
 * headers read back into the same activity. The listeners built in onSuccess receive this
 * callback, and the success listener also receives the transaction.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.i_2;

import co.paystack.android.Paystack;
import co.paystack.android.Transaction;

import com.android.volley.toolbox.Volley;
import com.cashfree.pg.image_caching.a_2;
import com.di.ebattlemania.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaystackTransactionCallback implements Paystack.TransactionCallback {
    public final AddMoneyActivity activity;
    public PaystackTransactionCallback(AddMoneyActivity addMoneyActivity) {
        this.activity = addMoneyActivity;
    }

    public final void beforeValidate(Transaction transaction) {
        Log.d("beforevalidate", transaction.getReference());
    }

    public final void onError(Throwable error, Transaction transaction) {
        AddMoneyActivity addMoneyActivity = this.activity;
        addMoneyActivity.loadingDialog.dismiss();
        Intent intent = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
        // TID and TAMOUNT both travel as strings, with the amount converted from transactionAmount
        // by String.valueOf.
        intent.putExtra("TID", transaction.getReference());
        intent.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.transactionAmount));
        addMoneyActivity.startActivity(intent);
    }

    public final void onSuccess(final Transaction transaction) {
        Log.d("transaction", transaction.toString());
        AddMoneyActivity addMoneyActivity = this.activity;
        // A new request queue is created on each success and stored on the activity, replacing any
        // earlier one, before the request is added to it.
        addMoneyActivity.requestQueue = Volley.newRequestQueue(addMoneyActivity.getApplicationContext());
        String url = i_2.h(addMoneyActivity.resources, R.string.api, i_2.m(addMoneyActivity.requestQueue), "paystack_response");
        HashMap body = new HashMap();
        body.put("reference", transaction.getReference());
        body.put("amount", addMoneyActivity.paystackAmount);
        Log.d("paystack resposne data", new JSONObject(body).toString());
        addMoneyActivity.request = new PaystackConfirmationRequest(this, url, new JSONObject(body), new a_2(3, this, transaction), new androidx.browser.trusted.a_2(this, 11));
        // Caching is off, so the confirmation is never answered from Volley's cache.
        addMoneyActivity.request.setShouldCache(false);
        addMoneyActivity.requestQueue.add(addMoneyActivity.request);
    }
}
