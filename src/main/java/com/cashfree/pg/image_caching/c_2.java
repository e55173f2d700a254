package com.cashfree.pg.image_caching;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.ebattlemania.ui.activities.MyProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JSON reply listener for several screens; kind picks the branch and what owner holds.
 */
public final class c_2 implements Response.Listener {
    public final int kind;
    public final Object owner;

    public c_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 0: {
                // Reply of POST update_mobile: owner is the MyProfileActivity. The saved number goes
                // into the stored member, and setting the field again lets PhoneNumberTextWatcher
                // show it as verified.
                MyProfileActivity profile = (MyProfileActivity) this.owner;
                JSONObject jsonObject = (JSONObject) response;
                profile.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jsonObject.getString("status"), "true")) {
                        profile.currentUser.mobile = jsonObject.getString("mobile_no");
                        profile.userLocalStore.storeUserData(profile.currentUser);
                        profile.mobileEditText.setText(profile.currentUser.mobile);
                    }
                    Toast.makeText(profile, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
