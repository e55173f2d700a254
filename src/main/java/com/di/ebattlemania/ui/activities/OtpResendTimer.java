/*
 * Counts down one minute on the OTP screen, shows the remaining seconds on the resend button once
 * per second, and then restores the resend label and re-enables the button.
 */
package com.di.ebattlemania.ui.activities;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import com.di.ebattlemania.R;

public final class OtpResendTimer extends CountDownTimer {
    public final OtpVerifyActivity activity;

    public OtpResendTimer(OtpVerifyActivity activity) {
        super(DateUtils.MINUTE_IN_MILLIS, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.resendButton.setText(activity.resources.getString(R.string.resend));
        activity.resendButton.setClickable(true);
        activity.resendButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59 999 ms remaining shows 59.
        this.activity.resendButton.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
