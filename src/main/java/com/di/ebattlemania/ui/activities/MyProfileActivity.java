/*
 * Shows the stored member's user name, full name, email and phone, and lets the member verify and
 * save a new mobile number. Pressing verify stores the country code in mobileExtra and starts
 * phone verification with the shared PhoneVerificationCallbacks. When a code must be typed,
 * openotpdialog keeps the verification id and shows a code dialog built once in onCreate.
 * Submitting signs in with that code and sends success or failure into the same callbacks, so
 * automatic and typed verification reach one handler. updateMobile then posts the number and the
 * country code to update_mobile, handing userLocalStore to the request.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Shows the stored member. While the backend's "otp" setting is on, a changed mobile number is
 * verified by an SMS code (PhoneVerificationCallbacks) before it is saved with the backend.
 * mobileExtra is the country code the number is verified with.
 */
public class MyProfileActivity extends AppCompatActivity {

    public static int INIT_MARKER;
    /**
     * Both are 0 when the class is initialised, since INIT_MARKER has no initializer.
     */
    public static int initMarker = INIT_MARKER;

    public CurrentUser currentUser;
    public Button verifyButton;
    public Resources resources;
    public LoadingDialog loadingDialog;
    public Dialog otpDialog;
    public EditText mobileEditText;
    public String mobileExtra;
    public Context context;
    public UserLocalStore userLocalStore;
    public EditText countryCodeEditText;
    public FirebaseAuth firebaseAuth;
    public PhoneVerificationCallbacks verificationCallbacks;
    public String verificationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        currentUser = userLocalStore.getLoggedInUser();
        firebaseAuth = FirebaseAuth.getInstance();
        verificationCallbacks = new PhoneVerificationCallbacks(this);

        ((TextView) findViewById(R.id.profile_username)).setText(currentUser.getUsername());
        ((TextView) findViewById(R.id.profile_name)).setText(currentUser.firstName + " " + currentUser.lastName);
        ((TextView) findViewById(R.id.profile_email)).setText(currentUser.email);
        countryCodeEditText = (EditText) findViewById(R.id.profile_country_code);
        verifyButton = (Button) findViewById(R.id.profile_verify);
        mobileEditText = (EditText) findViewById(R.id.profile_mobile);
        // The watcher is attached before the stored phone is set, so the setText below already
        // triggers it once.
        mobileEditText.addTextChangedListener(new PhoneNumberTextWatcher(this));
        mobileEditText.setText(currentUser.getPhone());
        verifyButton.setOnClickListener(v -> {
            // The country code is kept in mobileExtra so it can be saved with the number after
            // verification.
            mobileExtra = countryCodeEditText.getText().toString().trim();
            loadingDialog.show();
            // The number dialled is the country code followed by the typed digits with nothing
            // between them; +91 and 9876543210 give +919876543210.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth)
                    .setPhoneNumber(mobileExtra + mobileEditText.getText().toString().trim())
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this)
                    .setCallbacks(verificationCallbacks)
                    .build());
        });

        // The code dialog is built once and reused; openotpdialog clears its field before each
        // showing.
        otpDialog = new Dialog(this);
        otpDialog.setContentView(R.layout.dialog_profile_otp);
        otpDialog.findViewById(R.id.otp_cancel).setOnClickListener(new DialogDismissListener(otpDialog, 8));
        otpDialog.findViewById(R.id.otp_submit).setOnClickListener(v -> {
            String code = ((EditText) otpDialog.findViewById(R.id.otp_code)).getText().toString().trim();
            // verificationId is null until openotpdialog has run.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            loadingDialog.show();
            // The code is checked by signing in with it; the callbacks handle both outcomes.
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    verificationCallbacks.onVerificationCompleted(credential);
                } else {
                    verificationCallbacks.onVerificationFailed((FirebaseException) task.getException());
                }
            });
        });
    }

    /**
     * Keeps the id for the submit button and closes the loading dialog that the verify press
     * opened.
     */
    public void openotpdialog(String verificationId) {
        this.verificationId = verificationId;
        loadingDialog.dismiss();
        ((EditText) otpDialog.findViewById(R.id.otp_code)).setText("");
        otpDialog.show();
    }

    /**
     * JSONObject.put with a non-null key and a String value does not throw, so the catch only logs
     * a case the two puts here do not reach.
     */
    public void updateMobile(String mobile, String mobileExtra) {
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("mobile_no", mobile);
            body.put("country_code", mobileExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Volley.newRequestQueue(this).add(new AuthenticatedJsonRequest(resources.getString(R.string.api) + "update_mobile", body,
                new com.cashfree.pg.image_caching.c_2(this, 0), new androidx.constraintlayout.core.state.e_2(this, 2), userLocalStore));
    }
}
