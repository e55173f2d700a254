/*
 * Handles the result of uploading an offline payment screenshot and acts as both the success and
 * the error listener for that request. Both paths first dismiss the activity's loading dialog. On
 * success the raw response body is parsed as JSON. A true status opens the transaction success
 * screen with the order id and amount and closes the payment screen. A false status shows the
 * server's message. Errors and unparseable bodies only show a toast, so the user stays on the
 * payment screen.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentUploadListener implements Response.Listener, Response.ErrorListener {

    public final OfflinePaymentActivity uploadPaymentActivity;

    public PaymentUploadListener(OfflinePaymentActivity offlinePaymentActivity) {
        uploadPaymentActivity = offlinePaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        uploadPaymentActivity.loadingDialog.dismiss();
        Toast.makeText(uploadPaymentActivity,
                "Upload failed: " + volleyError.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object obj) {
        // The cast means the listener must be attached to a request that delivers NetworkResponse
        // objects; any other type throws ClassCastException.
        NetworkResponse response = (NetworkResponse) obj;
        uploadPaymentActivity.loadingDialog.dismiss();
        try {
            // The bytes are decoded with the platform default charset.
            JSONObject json = new JSONObject(new String(response.data));
            if (json.getBoolean("status")) {
                // Fall back to the locally known order id when the server does not return one
                String orderId = json.has("order_id")
                        ? json.getString("order_id")
                        : uploadPaymentActivity.orderId;
                Toast.makeText(uploadPaymentActivity, "Screenshot uploaded successfully",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(uploadPaymentActivity.getApplicationContext(),
                        TransactionSuccessActivity.class);
                intent.putExtra("selected", "");
                intent.putExtra("TID", orderId);
                intent.putExtra("TAMOUNT", uploadPaymentActivity.amount);

                uploadPaymentActivity.startActivity(intent);
                // Finishing takes the payment screen off the back stack, so going back from the
                // success screen does not return to it.
                uploadPaymentActivity.finish();
            } else {
                // If the server gives no message field, getString throws, and the catch below
                // shows the parse error instead.
                Toast.makeText(uploadPaymentActivity, json.getString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(uploadPaymentActivity, "Error parsing response",
                    Toast.LENGTH_SHORT).show();
        }
        }
            }
