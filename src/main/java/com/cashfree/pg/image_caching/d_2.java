package com.cashfree.pg.image_caching;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.HomeActivity;
import com.di.ebattlemania.ui.activities.OtpVerifyActivity;
import com.di.ebattlemania.utils.UserLocalStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JSON reply listener for several screens; kind picks the branch and what owner holds.
 */
public final class d_2 implements Response.Listener {
    public final int kind;
    public final Object owner;

    public d_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 0: {
                // Reply of OtpVerifyActivity's POST login_mobile: owner is the OtpVerifyActivity. A
                // good reply carries the member, with its api token, in message, and logs them in
                // as LoginResponseListener does.
                OtpVerifyActivity activity = (OtpVerifyActivity) this.owner;
                JSONObject json = (JSONObject) response;
                activity.loadingDialog.dismiss();
                try {
                    if (!TextUtils.equals(json.getString("status"), "true")) {
                        Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject member = json.getJSONObject("message");
                    String apiToken = member.getString("api_token");
                    // No password was typed: the api token fills the password slot, so the stored
                    // login counts as complete (FirstActivityDialogListener checks both).
                    new UserLocalStore(activity.getApplicationContext()).storeUserData(new CurrentUser(member.getString("member_id"),
                            member.getString("user_name"), apiToken, member.getString("email_id"), member.getString("mobile_no"),
                            apiToken, member.getString("first_name"), member.getString("last_name")));
                    Toast.makeText(activity, activity.resources.getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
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
