/*
 * Keeps the add-money screen's pay button and its "you will pay" label in step with the typed
 * amount. onTextChanged runs on every edit. A non-empty amount enables the button and writes the
 * converted figure into activity.youWillPayText, while an empty one clears the label and disables
 * the button. The figure is the typed amount divided by activity.conversionRate: a plain quotient
 * for the "PayStack" payment name, two decimals for any other. Each non-empty edit reads
 * paymentName, currencySymbol, conversionRate and resources from the activity, so these must be
 * set before the user types.
 */
package com.di.ebattlemania.ui.activities;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.i_2;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.CustomTypefaceSpan;

public final class AddMoneyAmountWatcher implements TextWatcher {
    public final AddMoneyActivity activity;
    public final Button button;

    public AddMoneyAmountWatcher(AddMoneyActivity addMoneyActivity, Button button) {
        this.activity = addMoneyActivity;
        this.button = button;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        AddMoneyActivity addMoneyActivity = this.activity;
        Button button = this.button;
        // Length alone decides the enabled state; what the text holds is only read by the parse
        // calls further down.
        if (s.length() > 0) {
            button.setEnabled(true);
            button.setText(addMoneyActivity.resources.getString(R.string.ADD_MONEY));
            button.setBackgroundColor(addMoneyActivity.getResources().getColor(R.color.newgreen));
            if (android.text.TextUtils.equals(addMoneyActivity.paymentName, "PayStack")) {
                TextView textView = addMoneyActivity.youWillPayText;
                StringBuilder builder = new StringBuilder();
                i_2.r(addMoneyActivity.resources, R.string.you_will_pay_, builder, " ");
                builder.append(addMoneyActivity.currencySymbol);
                StringBuilder sb = new StringBuilder();
                // Integer.parseInt accepts only a whole number within int range, so text such as
                // "12.5" throws NumberFormatException here; the other branch uses parseDouble.
                sb.append(Integer.parseInt(String.valueOf(s)) / addMoneyActivity.conversionRate);
                sb.append("");
                builder.append(sb.toString());
                textView.setText(builder.toString());
                // For this currency symbol, the plain label just set is replaced by one built with
                // TextUtils.concat. That lets the R.string.Rs text carry a CustomTypefaceSpan in
                // Typeface.DEFAULT, which a String from the StringBuilder cannot hold.
                if (android.text.TextUtils.equals(addMoneyActivity.currencySymbol, "रु")) {
                    SpannableStringBuilder rsSign = new SpannableStringBuilder(addMoneyActivity.resources.getString(R.string.Rs));
                    rsSign.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 0, rsSign.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    addMoneyActivity.youWillPayText.setText(android.text.TextUtils.concat(addMoneyActivity.resources.getString(R.string.you_will_pay_), " ", rsSign, Integer.parseInt(String.valueOf(s)) / addMoneyActivity.conversionRate + ""));
                    return;
                }
                return;
            }
            TextView textView2 = addMoneyActivity.youWillPayText;
            StringBuilder builder2 = new StringBuilder();
            i_2.r(addMoneyActivity.resources, R.string.you_will_pay_, builder2, " ");
            builder2.append(addMoneyActivity.currencySymbol);
            // Non-PayStack amounts always show two decimals, so 250 typed with a conversionRate of
            // 100 gives "2.50". String.format uses the default locale, so the separator may be a
            // comma.
            builder2.append(String.format("%.2f", Double.valueOf(Double.parseDouble(String.valueOf(s)) / addMoneyActivity.conversionRate)));
            textView2.setText(builder2.toString());
            if (android.text.TextUtils.equals(addMoneyActivity.currencySymbol, "रु")) {
                SpannableStringBuilder rsSign2 = new SpannableStringBuilder(addMoneyActivity.resources.getString(R.string.Rs));
                rsSign2.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 0, rsSign2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                addMoneyActivity.youWillPayText.setText(android.text.TextUtils.concat(addMoneyActivity.resources.getString(R.string.you_will_pay_), " ", rsSign2, String.format("%.2f", Double.valueOf(Double.parseDouble(String.valueOf(s)) / addMoneyActivity.conversionRate))));
                return;
            }
            return;
        }
        // Clearing the field hides the figure and disables the button; the button text set above
        // stays as it was.
        addMoneyActivity.youWillPayText.setText("");
        button.setEnabled(false);
        button.setBackgroundColor(addMoneyActivity.getResources().getColor(R.color.newdisablegreen));
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
