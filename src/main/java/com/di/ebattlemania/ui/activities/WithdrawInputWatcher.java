/*
 * Turns the withdraw button on or off as the watched field changes, using the activity's withdraw
 * method and amount field. Only the mobile no method is checked; for any other method every change
 * enables the button.
 */
package com.di.ebattlemania.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.di.ebattlemania.R;

public final class WithdrawInputWatcher implements TextWatcher {

    public final Button button;
    public final WithdrawMoneyActivity activity;


    public WithdrawInputWatcher(WithdrawMoneyActivity activity,Button button){

        this.activity = activity;
        this.button = button;

    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.equals(activity.withdrawMethod, "mobile no")) {
            // Lengths from 7 to 15 characters count as valid, so 10 digits passes while 6 or 16
            // disables the button.
            if (charSequence.length() >= 7 && charSequence.length() <= 15) {
                // When the number is valid but the amount is empty, neither branch changes the
                // button, so it keeps its earlier state.
                if (!TextUtils.isEmpty(activity.amountInput.getText().toString())) {
                        button.setEnabled(true);
                        button.setBackgroundColor(activity.getResources().getColor(R.color.newgreen));
                }
                return;
            }
            button.setEnabled(false);
            button.setBackgroundColor(activity.getResources().getColor(R.color.newdisablegreen));
            return;
        }
        button.setEnabled(true);
        button.setBackgroundColor(activity.getResources().getColor(R.color.newgreen));
    }
}
