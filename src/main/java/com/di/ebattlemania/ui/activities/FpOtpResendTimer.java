/*
 * Counts down 60 seconds in one-second ticks on the OTP screen, showing the remaining seconds in
 * the resend label and then turning that label back into a clickable, localized resend action.
 */
package com.di.ebattlemania.ui.activities;

import android.os.CountDownTimer;

import com.di.ebattlemania.R;

public final class FpOtpResendTimer extends CountDownTimer {
    public final FpOtpVerificationActivity activity;

    public FpOtpResendTimer(FpOtpVerificationActivity fpOtpVerificationActivity) {
        super(60000L, 1000L);
        this.activity = fpOtpVerificationActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        FpOtpVerificationActivity fpOtpVerificationActivity = this.activity;
        fpOtpVerificationActivity.resendText.setText(fpOtpVerificationActivity.localizedResources.getString(R.string.resend));
        // Both clickable and enabled are restored so taps reach the label's listener again.
        fpOtpVerificationActivity.resendText.setClickable(true);
        fpOtpVerificationActivity.resendText.setEnabled(true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms remaining shows "59".
        this.activity.resendText.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
