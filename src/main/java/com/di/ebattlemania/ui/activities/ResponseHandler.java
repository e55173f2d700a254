/*
 * Serves as both success and error listener for the add-money requests, with the index fixed at
 * construction choosing how a reply is handled. Each success branch reaches the screen through
 * holder.activity and closes its loading dialog before reading the JSON, so the dialog is gone
 * even when parsing fails. A reply whose status is "false" shows the server's message. Otherwise
 * index 0 starts an Instamojo payment, 4 opens the BEP20 screen, 6 launches a UPI payment in
 * Google Pay, and any other index opens the offline payment screen. Errors are handled the same
 * way for every index, with timeouts counted per handler instance.
 */
package com.di.ebattlemania.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.di.ebattlemania.R;
import com.instamojo.android.Instamojo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Picks the branch in onResponse; onErrorResponse behaves the same whatever its value.
     */
    public final int index;
    /**
     * Gives access to the AddMoneyActivity whose dialog, request queue and fields every branch
     * uses.
     */
    public final AddMoneyHolder holder;
    // Timeouts of the request this handler listens to; only the first one queues it again.
    public int timeouts;

    public ResponseHandler(AddMoneyHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Every index, including those handled by default, does the same thing. It logs the error
        // and re-queues after the first timeout; any other error, or a second timeout, closes the
        // loading dialog and tells the user.
        if (!(volleyError instanceof TimeoutError) || this.timeouts > 0) {
            this.holder.activity.loadingDialog.dismiss();
            Toast.makeText(this.holder.activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
        }
        // Trace for one handler: the first TimeoutError finds timeouts at 0, shows no message,
        // raises timeouts to 1 and re-queues. A second TimeoutError finds 1, shows the message
        // and, as 1 is not 0, re-queues nothing. A non-timeout error stops at the instanceof test,
        // so timeouts keeps its value.
        switch (this.index) {
            case 1:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                // Retries only the first TimeoutError.
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    // Turns caching off and re-adds the request activity.request holds; send() sets
                    // it together with this handler.
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
            // Cases 2, 3, 5, 7, 8 and default repeat case 1 step for step.
            case 2:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
            case 3:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
            // default sits above cases 5, 7 and 8, but Java matches case labels by value, so it
            // runs only for indices with no case, such as 0, 4 and 6.
            default:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
            case 5:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
            case 7:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
            case 8:
                i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
                if (volleyError instanceof TimeoutError && this.timeouts++ == 0) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                    return;
                }
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        // The listener is raw-typed, so the reply arrives as Object and is cast here; a reply of
        // any other type would throw ClassCastException.
        JSONObject json = (JSONObject) response;
        switch (this.index) {
            case 0: {
                Log.d("addmoney", json.toString());
                AddMoneyActivity addMoneyActivity = this.holder.activity;
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    // order_id is only logged here, so a failure response without it still shows
                    // its message.
                    Log.d(json.optString("order_id"), json.toString());
                    // Only the exact text "false" counts as failure. A missing status throws
                    // JSONException, which is printed, and the user then sees no message.
                    if (TextUtils.equals(json.getString("status"), "false")) {
                        Toast.makeText(addMoneyActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        // depositId is stored on the activity before the payment starts, and the
                        // activity itself is also passed as the third argument to initiatePayment.
                        addMoneyActivity.depositId = json.getString("deposit_id");
                        String orderId = json.getString("order_id");
                        Instamojo.getInstance().initiatePayment(addMoneyActivity, orderId, addMoneyActivity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                Log.d("bep20 add money ", json.toString());
                AddMoneyActivity addMoneyActivity = this.holder.activity;
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    // status is read twice: once kept to pass on as the "sta" extra and once for
                    // the test, so on the else path the extra is never "false".
                    String status = json.getString("status");
                    if (TextUtils.equals(json.getString("status"), "false")) {
                        Toast.makeText(addMoneyActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        String walletAddress = json.getString("wallet_address");
                        // The BEP20 screen receives the wallet address from the reply plus the
                        // activity's currencySymbol and amount.
                        Intent intent = new Intent(addMoneyActivity.getApplicationContext(), bep20Activity.class);
                        intent.putExtra("address", walletAddress);
                        intent.putExtra("sta", status);
                        intent.putExtra("selected", addMoneyActivity.currencySymbol);
                        intent.putExtra("bep20amount", addMoneyActivity.amount);
                        addMoneyActivity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                Log.d("addmoney", json.toString());
                AddMoneyActivity addMoneyActivity = this.holder.activity;
                addMoneyActivity.loadingDialog.dismiss();
                String transactionNo;
                String orderId;
                Intent intent;
                // A missing transection_no or order_id throws before the Intent is built, and the
                // catch returns, so neither the preferences nor Google Pay are touched.
                try {
                    if (TextUtils.equals(json.getString("status"), "false")) {
                        Toast.makeText(addMoneyActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    transactionNo = json.getString("transection_no");
                    orderId = json.getString("order_id");
                    // UPI payment link handed to Google Pay
                    Uri uri = new Uri.Builder().scheme("upi").authority("pay").appendQueryParameter("pa", addMoneyActivity.upiId)
                            .appendQueryParameter("pn", addMoneyActivity.resources.getString(R.string.app_name))
                            .appendQueryParameter("tn", "Transaction for " + transactionNo)
                            .appendQueryParameter("am", String.valueOf(addMoneyActivity.paymentAmount)).appendQueryParameter("cu", "INR")
                            .build();
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    // setPackage limits the VIEW intent to that one app, so no chooser appears; if
                    // the app is absent, starting it throws ActivityNotFoundException, which the
                    // catch below handles.
                    intent.setPackage("com.google.android.apps.nbu.paisa.user");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The amount and both ids are written to the "gpay" preferences before the
                    // launch, so they stay saved even when the launch fails; the result comes back
                    // under request code 123.
                    SharedPreferences.Editor editor = addMoneyActivity.getSharedPreferences("gpay", Context.MODE_PRIVATE).edit();
                    editor.putString("amount", String.valueOf(addMoneyActivity.paymentAmount));
                    editor.putString("tid", transactionNo);
                    editor.putString("oid", orderId);
                    editor.apply();
                    addMoneyActivity.startActivityForResult(intent, 123);
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(addMoneyActivity);
                    builder.setMessage(addMoneyActivity.resources.getString(R.string.google_pay_not_installed));
                    builder.setTitle(addMoneyActivity.resources.getString(R.string.error));
                    // Not cancelable, so only the OK button closes it.
                    builder.setCancelable(false);
                    builder.setPositiveButton(addMoneyActivity.resources.getString(R.string.ok), new DialogButtonDismissListener(0)).create().show();
                }
                return;
            }
            default: {
                Log.d("response", json.toString());
                AddMoneyActivity addMoneyActivity = this.holder.activity;
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    // Any status other than "false" opens the offline payment screen; "false"
                    // skips this block and reaches the toast below.
                    if (!TextUtils.equals(json.getString("status"), "false")) {
                        Intent intent = new Intent(addMoneyActivity.getApplicationContext(), OfflinePaymentActivity.class);
                        intent.putExtra("paymentdesc", addMoneyActivity.paymentDescription);
                        intent.putExtra("order_id", json.getString("order_id"));
                        intent.putExtra("amount", addMoneyActivity.amount);
                        // Copies the offline details from the first paymentMethods entry named
                        // "Offline" and stops there. optString gives "" for missing keys, and if
                        // no entry matches these extras are left out. An entry without
                        // payment_name throws JSONException, so the screen is then not opened.
                        for (int i = 0; i < addMoneyActivity.paymentMethods.length(); i++) {
                            JSONObject paymentMethod = addMoneyActivity.paymentMethods.getJSONObject(i);
                            if (TextUtils.equals(paymentMethod.getString("payment_name"), "Offline")) {
                                intent.putExtra("payment_name_1", paymentMethod.optString("payment_name_1"));
                                intent.putExtra("qr_image_1", paymentMethod.optString("qr_image_1"));
                                intent.putExtra("payment_name_2", paymentMethod.optString("payment_name_2"));
                                intent.putExtra("qr_image_2", paymentMethod.optString("qr_image_2"));
                                intent.putExtra("account_number_1", paymentMethod.optString("account_number_1"));
                                intent.putExtra("account_holder_1", paymentMethod.optString("account_holder_1"));
                                intent.putExtra("account_number_2", paymentMethod.optString("account_number_2"));
                                intent.putExtra("account_holder_2", paymentMethod.optString("account_holder_2"));
                                break;
                            }
                        }
                        addMoneyActivity.startActivity(intent);
                        return;
                    }
                    Toast.makeText(addMoneyActivity, json.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
