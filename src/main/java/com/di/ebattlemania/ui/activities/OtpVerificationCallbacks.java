/*
 * Firebase phone-auth callbacks that report back to an OtpVerifyActivity. When a code is sent,
 * they close the loading dialog, start the countdown, store the verification id on the activity
 * and show a toast. Automatic verification signs in right away with the credential, and the result
 * goes to an OtpErrorListener with case 3. A failure is logged, closes the loading dialog and
 * shows a generic toast.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Log;
import android.widget.Toast;

import com.di.ebattlemania.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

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
        String message = otpActivity.resources.getString(R.string.otp_send_successfully);
        Toast.makeText(otpActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        int marker = OtpVerifyActivity.INIT_MARKER;
        OtpVerifyActivity otpActivity = this.activity;
        // The listener is registered with the activity, so the Tasks API ties it to that
        // activity's lifecycle.
        otpActivity.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(otpActivity, new OtpErrorListener(otpActivity, 3));
    }

    @Override
    public final void onVerificationFailed(FirebaseException e) {
        // The loading dialog is closed so the user can retry after seeing the toast.
        e.printStackTrace();
        Log.d("failed", e.getMessage());
        OtpVerifyActivity otpActivity = this.activity;
        otpActivity.loadingDialog.dismiss();
        Toast.makeText(otpActivity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
    }
}
