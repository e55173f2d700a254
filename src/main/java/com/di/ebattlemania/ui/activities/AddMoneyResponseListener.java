/*
 * Handles Volley success and error callbacks for the add-money screen. The kind number given at
 * construction decides how a reply is read and which request of the activity is sent again. Kind 0
 * reads the payment-method list, and every other kind reads the reply as an add-money order. The
 * listener writes its results into the activity's fields (minAddMoney, paymentArray, orderId) and
 * dismisses the activity's loading dialog. The timeouts counter lets one timeout re-send the
 * request before the user is told it failed.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.di.ebattlemania.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one request, because its timeouts counter is per instance; a listener shared
 * by several requests would share a single retry.
 */
public final class AddMoneyResponseListener implements Response.Listener, Response.ErrorListener {

    public final AddMoneyActivity activity;
    /**
     * On error, kinds 1 and 7 re-send addMoneyRequest, 2 transactionRequest, 3 checksumRequest, 4
     * orderRequest, 5 tokenRequest, 8 statusRequest and 9 verifyRequest. Any other kind, including
     * 0 and 6, re-sends paymentListRequest.
     */
    public final int responseKind;
    // Timeouts of the request this listener serves; only the first one queues it again.
    public int timeouts;

    public AddMoneyResponseListener(AddMoneyActivity activity, int responseKind) {

        this.responseKind = responseKind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        switch (responseKind) {

            case 0:
                // Response
                JSONObject paymentResponse = (JSONObject) response;
                Log.d("payme", paymentResponse.toString());
                // The dialog is dismissed before parsing, so a JSONException, which is only
                // printed, does not leave it on screen.
                activity.loadingDialog.dismiss();
                JSONArray paymentArray;
                try {
                    // If min_addmoney is missing, getString throws and nothing below runs, so
                    // paymentArray is never set.
                    activity.minAddMoney = paymentResponse.getString("min_addmoney");
                    paymentArray = paymentResponse.getJSONArray("payment");

                    // The same key is read twice. getJSONArray above throws unless it holds an
                    // array, and getString gives that array as text, so an empty list prints as
                    // "[]".
                    if (!TextUtils.equals(paymentResponse.getString("payment"), "[]")) {

                        activity.paymentArray = paymentArray; // Kept for looking up the selected payment method
                        activity.JSON_PARSE_DATA_AFTER_WEBCALL(paymentArray);

                    } else {

                        Toast.makeText(activity, activity.getString(R.string.payment_method_not_available), Toast.LENGTH_SHORT).show();
                        // With no methods the user is sent to the wallet screen; this activity is
                        // not finished here.
                        activity.startActivity(new Intent(activity.getApplicationContext(), MyWalletActivity.class));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            // Every kind other than 0 lands here, so a success reply of any kind is read as an
            // add-money order.
            default:
                // Response
                JSONObject addMoneyResponse = (JSONObject) response;
                Log.d("payu addmoney", addMoneyResponse.toString());
                activity.loadingDialog.dismiss();
                try {
                    // The status is compared as text, so a JSON boolean false and the string
                    // "false" both count as failure. A missing status throws and shows nothing.
                    if (TextUtils.equals(addMoneyResponse.getString("status"), "false")) {
                        Toast.makeText(activity, addMoneyResponse.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        // orderId is saved on the activity before the transaction starts. If
                        // order_id is missing the exception skips startTransaction.
                        activity.orderId = addMoneyResponse.getString("order_id");
                        activity.startTransaction(addMoneyResponse.getString("transaction_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Kind numbers map to the request that was sent; on the first timeout that same request
        // object is queued again with caching off. Any other error, or a second timeout, is logged,
        // closes the loading dialog and tells the user.
        if (!(error instanceof TimeoutError) || timeouts > 0) {
            // On a first timeout the dialog stays up and no toast is shown, because the same
            // request is about to run again.
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
        }
        switch (responseKind) {

            case 1:
                // Error
                Log.e("**VolleyError", "error" + error);
                // The earlier test saw timeouts as 0, and this post-increment makes it 1, so a
                // second timeout passes that test and is reported. The && means only timeouts
                // raise the counter.
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    // Caching is turned off before the same request object is added to the queue
                    // again.
                    activity.addMoneyRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.addMoneyRequest);
                }

                break;

            case 2:
                // Error
                final NetworkResponse networkResponse = error.networkResponse;
                // Timeouts carry no network response
                if (networkResponse != null) {
                    // The error body is turned into text with the platform's default charset.
                    Log.e("**VolleyError", "error" + new String(networkResponse.data));
                }

                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.transactionRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.transactionRequest);
                }

                break;

            case 3:
                // Error
                Log.e("**VolleyError", "error" + error);
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.checksumRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.checksumRequest);
                }

                break;

            case 4:
                // Error
                final NetworkResponse networkResponse2 = error.networkResponse;
                // Timeouts carry no network response
                if (networkResponse2 != null) {
                    Log.e("**VolleyError", "error" + new String(networkResponse2.data));
                }

                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.orderRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.orderRequest);
                }

                break;

            case 5:
                // Error
                Log.e("**VolleyError", "error" + error);
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.tokenRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.tokenRequest);
                }

                break;

            // Kind 7 re-sends the same addMoneyRequest as kind 1.
            case 7:
                // Error
                Log.e("**VolleyError", "error" + error);
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.addMoneyRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.addMoneyRequest);
                }

                break;

            case 8:
                // Error
                Log.e("**VolleyError", "error" + error);
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.statusRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.statusRequest);
                }

                break;

            case 9:
                // Error
                Log.e("**VolleyError", "error" + error);
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.verifyRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.verifyRequest);
                }

                break;

            // This also covers kind 0, so a failed payment-list load re-sends paymentListRequest.
            default:
                // Error
                Log.e("**VolleyError", "error" + error);
                if (error instanceof TimeoutError && timeouts++ == 0) {
                    activity.paymentListRequest.setShouldCache(false);
                    activity.requestQueue.add(activity.paymentListRequest);
                }

                break;
        }
    }

}
