package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Forgot password: the backend sends an OTP for the member named by user name, email or mobile
 * number; the right OTP opens the new-password dialog (ForgotPasswordClickListener).
 */
public class FpOtpVerificationActivity extends AppCompatActivity {

    // resources and localizedResources hold the same locale resources; the screen sets both.
    public Resources resources;
    public Resources localizedResources;
    public LoadingDialog loadingDialog;
    public RequestQueue requestQueue;
    // context and localeContext hold the same locale context; the screen sets both.
    public Context context;
    public Context localeContext;
    // Sends the OTP, and sends it again once the countdown is over.
    public TextView resendText;
    // The member and the OTP of the backend's last reply.
    public String memberId, otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fp_otp_verification);
        context = localeContext = LocaleHelper.setLocale(this);
        resources = localizedResources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        requestQueue = Volley.newRequestQueue(this);
        EditText userField = findViewById(R.id.fp_user);
        EditText otpField = findViewById(R.id.fp_otp);
        resendText = findViewById(R.id.fp_send);

        resendText.setOnClickListener(v -> {
            loadingDialog.show();
            HashMap<String, String> body = new HashMap<>();
            body.put("user_name", userField.getText().toString().trim());
            requestQueue.add(new FpOtpLocalizedRequest(this, resources.getString(R.string.api) + "forgotpassword_otp",
                    new JSONObject(body), new OtpResponseListener(this, 0), new OtpResponseListener(this, 1)));
        });
        findViewById(R.id.fp_verify).setOnClickListener(v -> {
            if (otp == null || !otp.equals(otpField.getText().toString().trim())) {
                otpField.setError(resources.getString(R.string.accounts_wrong_code));
                return;
            }
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_new_password);
            dialog.findViewById(R.id.new_password_button).setOnClickListener(new ForgotPasswordClickListener(this,
                    dialog.findViewById(R.id.new_password), dialog.findViewById(R.id.retype_password), dialog, memberId));
            dialog.show();
        });
    }

    public void otpSent(String memberId, String otp) {
        this.memberId = memberId;
        this.otp = otp;
        resendText.setClickable(false);
        resendText.setEnabled(false);
        new FpOtpResendTimer(this).start();
    }
}
