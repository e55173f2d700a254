/*
 * Handles a submit click in the password dialog it is given: it checks both password fields and,
 * once they pass, sends a forgot-password request with the new password for memberId. Checks run
 * in order and stop at the first failure, which is shown as an error on the failing field. On
 * success the loading dialog opens and the password dialog closes. A ForgotPasswordRequest then
 * goes onto a freshly created request queue, with separate FpOtpVerifyListener instances handling
 * the reply and the error.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.i_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final FpOtpVerificationActivity activity;
    public final EditText newPasswordField;
    public final EditText retypePasswordField;
    public final Dialog dialog;
    public final String memberId;

    public ForgotPasswordClickListener(FpOtpVerificationActivity fpOtpVerificationActivity, EditText newPasswordField, EditText retypePasswordField, Dialog dialog, String memberId) {
        this.activity = fpOtpVerificationActivity;
        this.newPasswordField = newPasswordField;
        this.retypePasswordField = retypePasswordField;
        this.dialog = dialog;
        this.memberId = memberId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Text is trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(this.newPasswordField.getText().toString().trim())) {
            newPasswordField.setError(this.activity.resources.getString(R.string.enter_new_password));
        } else if (TextUtils.isEmpty(this.retypePasswordField.getText().toString().trim())) {
            retypePasswordField.setError(this.activity.resources.getString(R.string.retype_new_password));
        } else if (!TextUtils.equals(i_2.i(newPasswordField), retypePasswordField.getText().toString().trim())) {
            retypePasswordField.setError(this.activity.resources.getString(R.string.password_not_match));
        } else {
            this.activity.loadingDialog.show();
            dialog.dismiss();
            FpOtpVerificationActivity fpOtpVerificationActivity = this.activity;
            // The queue must exist before the URL is built, because the next line passes this new
            // activity.requestQueue to i_2.m.
            fpOtpVerificationActivity.requestQueue = Volley.newRequestQueue(fpOtpVerificationActivity.getApplicationContext());
            String url = i_2.h(this.activity.resources, R.string.api, i_2.m(this.activity.requestQueue), "forgotpassword");
            HashMap body = new HashMap();
            body.put("member_id", this.memberId);
            body.put("submit", "forgotpass");
            body.put("password", this.newPasswordField.getText().toString().trim());
            body.put("cpassword", this.retypePasswordField.getText().toString().trim());
            ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(this, url, new JSONObject(body), new FpOtpVerifyListener(this), new FpOtpVerifyListener(this));
            forgotPasswordRequest.setShouldCache(false);
            // 30000 ms timeout, one retry and a backoff multiplier of 0, so the retry waits the
            // same 30 s as the first try.
            forgotPasswordRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 0.0f));
            this.activity.requestQueue.add(forgotPasswordRequest);
        }
    }
}
