package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.di.ebattlemania.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Receives Firebase phone-auth events and applies them to OtpVerifyActivity's dialog, countdown
 * and verification id.
 */
public final class OtpVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final OtpVerifyActivity activity;

    public OtpVerificationCallbacks(OtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        super.onCodeSent(verificationId, token);
        OtpVerifyActivity otpActivity = this.activity;
        otpActivity.loadingDialog.dismiss();
        otpActivity.countdown();
        otpActivity.verificationId = verificationId;
        Resources resources = otpActivity.resources;
        String message = resources.getString(R.string.otp_send_successfully);
        Context applicationContext = otpActivity.getApplicationContext();
        Toast.makeText(applicationContext, message, 0).show();
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        int marker = OtpVerifyActivity.INIT_MARKER;
        OtpVerifyActivity otpActivity = this.activity;
        otpActivity.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(otpActivity, new OtpErrorListener(otpActivity, 3));
    }

    @Override
    public final void onVerificationFailed(FirebaseException e) {
        e.printStackTrace();
        String message = e.getMessage();
        Log.d("failed", message);
        OtpVerifyActivity otpActivity = this.activity;
        otpActivity.loadingDialog.dismiss();
        Toast.makeText(otpActivity, "Something went wrong, Please try again", 0).show();
    }
}
