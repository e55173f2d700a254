/*
 * Reacts to Firebase phone-auth events for the profile screen. When a code is sent, it shows a
 * toast and opens the OTP dialog. Automatic completion closes both dialogs and saves the number
 * typed into the mobile field. Failure closes only the loading dialog and shows an error toast.
 */
package com.di.ebattlemania.ui.activities;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.i_2;

import com.di.ebattlemania.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final MyProfileActivity activity;
    public PhoneVerificationCallbacks(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    public final void onCodeSent(final String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);
        Log.d("codesent", verificationId);
        final MyProfileActivity myProfileActivity = this.activity;
        i_2.q(myProfileActivity.resources, R.string.otp_send_successfully, myProfileActivity.getApplicationContext(), Toast.LENGTH_SHORT);
        // The verification ID from Firebase is handed to the OTP dialog.
        myProfileActivity.openotpdialog(verificationId);
    }

    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        MyProfileActivity myProfileActivity = this.activity;
        myProfileActivity.loadingDialog.dismiss();
        myProfileActivity.otpDialog.dismiss();
        // Both dialogs are dismissed before updateMobile runs, and the call takes the current text
        // of the mobile field, not anything from the credential, together with mobileExtra.
        myProfileActivity.updateMobile(myProfileActivity.mobileEditText.getText().toString(), myProfileActivity.mobileExtra);
    }

    public final void onVerificationFailed(FirebaseException firebaseException) {
        firebaseException.printStackTrace();
        Log.d("failed", firebaseException.getMessage());
        MyProfileActivity myProfileActivity = this.activity;
        // The OTP dialog is left untouched on failure, so a dialog opened by onCodeSent stays
        // open.
        myProfileActivity.loadingDialog.dismiss();
        Toast.makeText(myProfileActivity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
    }
}
