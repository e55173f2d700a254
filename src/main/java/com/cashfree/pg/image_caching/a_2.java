package com.cashfree.pg.image_caching;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import co.paystack.android.Transaction;

import com.android.volley.Response;
import com.di.ebattlemania.ui.activities.AddMoneyActivity;
import com.di.ebattlemania.ui.activities.PaystackTransactionCallback;
import com.di.ebattlemania.ui.activities.TransactionSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JSON reply listener for several screens; kind picks the branch and what a and b hold.
 */
public final class a_2 implements Response.Listener {
    public final int kind;
    public final Object a;
    public final Object b;

    public a_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        switch (this.kind) {
            case 1:
            case 5: {
                // Replies of MainActivity's registration check (kind 5) and registration (kind 1): a
                // is the MainActivity. A good check goes on to send the code to the mobile number;
                // otherwise the message is shown.
                com.di.ebattlemania.ui.activities.MainActivity mainActivity = (com.di.ebattlemania.ui.activities.MainActivity) this.a;
                try {
                    if (this.kind == 5 && TextUtils.equals(jsonObject.getString("status"), "true")) {
                        mainActivity.sendOtp();
                        return;
                    }
                    mainActivity.loadingDialog.dismiss();
                    Toast.makeText(mainActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2:
                // Reply of GET single_match: a is the SelectedTournamentActivity.
                try {
                    ((com.di.ebattlemania.ui.activities.SelectedTournamentActivity) this.a).showMatch(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 3: {
                // Reply of POST paystack_response: a is the PaystackTransactionCallback, b the
                // Transaction that was charged.
                AddMoneyActivity addMoneyActivity = ((PaystackTransactionCallback) this.a).activity;
                Transaction transaction = (Transaction) this.b;
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jsonObject.getString("status"), "true")) {
                        // The success screen gets the same extras as the failure screen in
                        // PaystackTransactionCallback.onError.
                        Intent intent = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent.putExtra("TID", transaction.getReference());
                        intent.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.transactionAmount));
                        addMoneyActivity.startActivity(intent);
                    } else {
                        Toast.makeText(addMoneyActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 10: {
                // Reply of POST payment_response (an Instamojo or Google Pay payment confirmed): a is
                // the AddMoneyActivity, b the intent of the success screen.
                AddMoneyActivity addMoneyActivity = (AddMoneyActivity) this.a;
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jsonObject.getString("status"), "true")) {
                        addMoneyActivity.startActivity((Intent) this.b);
                    } else {
                        Toast.makeText(addMoneyActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                // Reply of GET about_us: a is the AboutUsActivity. The text is HTML; URLImageParser
                // draws its images once they are loaded.
                com.di.ebattlemania.ui.activities.AboutUsActivity aboutUsActivity = (com.di.ebattlemania.ui.activities.AboutUsActivity) this.a;
                aboutUsActivity.loadingDialog.dismiss();
                try {
                    aboutUsActivity.aboutText.setText(android.text.Html.fromHtml(jsonObject.getString("about_us"),
                            new com.di.ebattlemania.utils.URLImageParser(aboutUsActivity.aboutText, aboutUsActivity), null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                return;
        }
    }
}
