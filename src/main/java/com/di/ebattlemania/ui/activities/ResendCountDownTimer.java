/*
 * Counts down 60 seconds on MainActivity's resend button, showing the seconds left each second,
 * then restores the resend label and re-enables the button.
 */
package com.di.ebattlemania.ui.activities;

import android.os.CountDownTimer;

import com.di.ebattlemania.R;

public final class ResendCountDownTimer extends CountDownTimer {
    public final MainActivity activity;

    public ResendCountDownTimer(MainActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        activity.resendButton.setText(activity.resources.getString(R.string.resend));
        activity.resendButton.setClickable(true);
        activity.resendButton.setEnabled(true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms left shows "59".
        this.activity.resendButton.setText(millisUntilFinished / 1000 + "");
    }
}
