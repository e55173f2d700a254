package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the result of the payment screenshot upload. Both the error and the response paths
 * dismiss the loading dialog first.
 */
public final class PaymentUploadListener implements Response.Listener, Response.ErrorListener {

    public final OfflinePaymentActivity uploadPaymentActivity;

    public PaymentUploadListener(OfflinePaymentActivity offlinePaymentActivity) {
        uploadPaymentActivity = offlinePaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        OfflinePaymentActivity uploadPaymentActivity1 = uploadPaymentActivity;
        uploadPaymentActivity1.loadingDialog.dismiss();
        Toast.makeText(uploadPaymentActivity1,
                "Upload failed: " + volleyError.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object obj) {
        NetworkResponse response = (NetworkResponse) obj;
        OfflinePaymentActivity uploadPaymentActivity1 = uploadPaymentActivity;
        uploadPaymentActivity1.loadingDialog.dismiss();
        try {
            // Raw body bytes are decoded with the platform default charset, then parsed as JSON.
            JSONObject jSONObject = new JSONObject(new String(response.data));
            // A missing "status" throws JSONException and ends in the parse-error toast.
            if (jSONObject.getBoolean("status")) {
                // Fall back to the locally known order id when the server does not return one
                String orderId = jSONObject.has("order_id")
                        ? jSONObject.getString("order_id")
                        : uploadPaymentActivity1.orderId;
                StringBuilder sb = new StringBuilder("Screenshot uploaded successfully");
                Toast.makeText(uploadPaymentActivity1, sb.toString(),
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(uploadPaymentActivity1.getApplicationContext(),
                        TransactionSuccessActivity.class);
                // The success screen gets an empty "selected", the order id as "TID" and this
                // activity's amount as "TAMOUNT".
                intent.putExtra("selected", "");
                intent.putExtra("TID", orderId);
                intent.putExtra("TAMOUNT", uploadPaymentActivity1.amount);

                uploadPaymentActivity1.startActivity(intent);
                // Finishing means back from the success screen does not return to the upload form.
                uploadPaymentActivity1.finish();
            } else {
                // A failed status without "message" also falls through to the parse-error toast.
                String string = jSONObject.getString("message");
                Toast.makeText(uploadPaymentActivity1, string,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e_) {
            e_.printStackTrace();
            Toast.makeText(uploadPaymentActivity1, "Error parsing response",
                    Toast.LENGTH_SHORT).show();
        }
        }
            }
