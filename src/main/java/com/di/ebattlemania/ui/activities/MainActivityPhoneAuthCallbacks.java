/*
 * Receives Firebase phone-verification callbacks for the sign-up screen. Each callback first
 * dismisses the activity's loading dialog. Instant verification goes on to updateMobile with the
 * form values stored on the activity. A sent code opens the OTP dialog, and a failure only shows a
 * toast.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Log;
import android.widget.Toast;

import com.di.ebattlemania.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class MainActivityPhoneAuthCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final MainActivity activity;

    public MainActivityPhoneAuthCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        activity.loadingDialog.dismiss();
        // The credential passed in is not used; sign-up goes on with the values held in the
        // activity's fields.
        activity.updateMobile(activity.firstName, activity.lastName, activity.userName, activity.email, activity.password, activity.countryCode, activity.mobileNumber, activity.promoCode, activity.countryId, activity.deviceToken, activity.dateOfBirth);
    }

    @Override
    public final void onVerificationFailed(FirebaseException e) {

        e.printStackTrace();
        Log.d("failed", e.getMessage());
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token){
        super.onCodeSent(verificationId, token);
        activity.loadingDialog.dismiss();
        Log.d("codesent", verificationId);
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.otp_send_successfully), Toast.LENGTH_SHORT).show();
        // The OTP dialog gets the verification id that goes with the code the user will type in.
        activity.openotpdialog(verificationId);
    }
}
