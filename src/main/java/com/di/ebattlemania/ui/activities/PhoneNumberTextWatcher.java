package com.di.ebattlemania.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.di.ebattlemania.R;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final MyProfileActivity activity;
    public PhoneNumberTextWatcher(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    public final void afterTextChanged(Editable editable) {}

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        final MyProfileActivity myProfileActivity = this.activity;
        // Does nothing while the stored "otp" flag is "no" or absent; any other stored value turns
        // on the verify-button logic.
        if (!TextUtils.equals(myProfileActivity.getSharedPreferences("SMINFO", 0).getString("otp", "no"), "no")) {
            MyProfileActivity myProfileActivity2 = this.activity;
            // Hidden only when the saved phone is blank and the typed text is empty too.
            if (TextUtils.equals(myProfileActivity2.currentUser.getPhone().trim(), "") && TextUtils.equals(myProfileActivity2.currentUser.getPhone().trim(), charSequence)) {
                myProfileActivity2.verifyButton.setVisibility(View.GONE);
            } else {
                myProfileActivity2.verifyButton.setVisibility(View.VISIBLE);
            }
            // An untrimmed match with the saved number shows it as verified; any other text
            // re-enables verifying.
            if (TextUtils.equals(myProfileActivity2.currentUser.getPhone(), charSequence)) {
                myProfileActivity2.verifyButton.setText(myProfileActivity2.getResources().getString(R.string.verified));
                myProfileActivity2.verifyButton.setEnabled(false);
                return;
            }
            myProfileActivity2.verifyButton.setText(myProfileActivity2.getResources().getString(R.string.verify));
            myProfileActivity2.verifyButton.setEnabled(true);
        }
    }
}
