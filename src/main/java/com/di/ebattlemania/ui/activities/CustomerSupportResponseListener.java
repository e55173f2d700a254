/*
 * Dismisses the loading dialog, then copies four contact strings from the customer_support object
 * into the activity's fields. Only after that does it fill the three text views.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the GET of the support details (CustomerSupportRequest).
 */
public final class CustomerSupportResponseListener implements Response.Listener {
    public final CustomerSupportActivity activity;

    public CustomerSupportResponseListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        // Dismissed first so the dialog closes even when parsing fails below.
        activity.loadingDialog.dismiss();
        try {
            // getString throws on any missing key. That leaves later fields and all three views
            // unset, while fields assigned before the throw keep their new values.
            JSONObject support = ((JSONObject) response).getJSONObject("customer_support");
            activity.countryCode = support.getString("country_code");
            activity.phoneNumber = support.getString("phone_no");
            activity.email = support.getString("email");
            activity.instagramId = support.getString("instagram_id");
            // Example: country_code "+1" and phone_no "5550100" show as "+1 5550100".
            activity.phoneView.setText(activity.countryCode + " " + activity.phoneNumber);
            activity.emailView.setText(activity.email);
            activity.instagramView.setText("@" + activity.instagramId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
