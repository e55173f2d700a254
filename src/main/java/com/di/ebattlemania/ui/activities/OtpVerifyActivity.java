/*
 * Drives sign-in by a code texted to a phone number. The resend button reads the mobile field and
 * asks Firebase to send a code, with the outcome going to OtpVerificationCallbacks. The verify
 * button builds a credential from the stored verificationId and the typed code, and hands it to
 * the same callbacks. getMember then posts the stored mobileNumber to the backend's login_mobile
 * endpoint. verificationId and mobileNumber are shared fields, so verifying does nothing until
 * verificationId is set. getMember uses the number captured at the last send.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.cashfree.pg.image_caching.d_2;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sign-in by a code sent to the mobile number: once the code is verified, the backend gives the
 * member of that number, who is then logged in (d_2 kind 0).
 */
public class OtpVerifyActivity extends AppCompatActivity {

    public static int INIT_MARKER;

    public LoadingDialog loadingDialog;
    public String verificationId;
    public Resources resources;
    public FirebaseAuth firebaseAuth;
    // Sends the code, and sends it again once the countdown is over.
    public TextView resendButton;
    public Context context;
    public String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        // Strings are looked up through the context LocaleHelper returns, and resources below is
        // taken from that context as well.
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        firebaseAuth = FirebaseAuth.getInstance();
        EditText mobileField = findViewById(R.id.otp_mobile);
        EditText codeField = findViewById(R.id.otp_code);
        resendButton = findViewById(R.id.otp_resend);

        resendButton.setOnClickListener(v -> {
            // The number is captured on every send, so getMember later posts the number the code
            // was last sent to, not whatever the field holds by then.
            mobileNumber = mobileField.getText().toString().trim();
            loadingDialog.show();
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                    .setPhoneNumber(mobileNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this)
                    .setCallbacks(new OtpVerificationCallbacks(this))
                    .build());
        });
        findViewById(R.id.otp_verify).setOnClickListener(v -> {
            // No code has been requested yet, so there is nothing to check the typed code against.
            if (verificationId == null) {
                return;
            }
            loadingDialog.show();
            // A typed code takes the callbacks' completion path, so automatic and manual
            // verification end the same way.
            new OtpVerificationCallbacks(this).onVerificationCompleted(PhoneAuthProvider.getCredential(verificationId, codeField.getText().toString().trim()));
        });
    }

    public void countdown() {
        // Both flags are cleared so the button neither reacts nor looks active while
        // OtpResendTimer runs.
        resendButton.setClickable(false);
        resendButton.setEnabled(false);
        new OtpResendTimer(this).start();
    }

    /** Asks the backend for the member of the verified mobile number. */
    public void getMember() {
        loadingDialog.show();
        HashMap<String, String> body = new HashMap<>();
        body.put("mobile_no", mobileNumber);
        // Every call builds a new request queue; the reply goes to d_2 kind 0 and failures go to
        // OtpErrorListener kind 3.
        Volley.newRequestQueue(this).add(new LocalizedJsonRequest(this, resources.getString(R.string.api) + "login_mobile",
                new JSONObject(body), new d_2(this, 0), new OtpErrorListener(this, 3)));
    }
}
