/*
 * Keeps the profile screen's verify button in step with the phone field as it is edited, and does
 * nothing unless the stored OTP setting is on.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.di.ebattlemania.R;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final MyProfileActivity activity;
    public PhoneNumberTextWatcher(MyProfileActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {}

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Updates apply only when the "otp" entry in the SMINFO preferences differs from "no"; a
        // missing entry defaults to "no", so every update is skipped.
        if (!TextUtils.equals(activity.getSharedPreferences("SMINFO", Context.MODE_PRIVATE).getString("otp", "no"), "no")) {
            if (TextUtils.equals(activity.currentUser.getPhone().trim(), "") && TextUtils.equals(activity.currentUser.getPhone().trim(), charSequence)) {
                activity.verifyButton.setVisibility(View.GONE);
            } else {
                activity.verifyButton.setVisibility(View.VISIBLE);
            }
            // Text that matches the user's saved phone exactly, with no trimming here, shows the
            // verified label and disables the button; any other text relabels it as verify and
            // enables it.
            if (TextUtils.equals(activity.currentUser.getPhone(), charSequence)) {
                activity.verifyButton.setText(activity.getResources().getString(R.string.verified));
                activity.verifyButton.setEnabled(false);
                return;
            }
            activity.verifyButton.setText(activity.getResources().getString(R.string.verify));
            activity.verifyButton.setEnabled(true);
        }
    }
}
