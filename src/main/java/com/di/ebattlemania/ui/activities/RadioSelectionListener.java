/*
 * Handles radio-group changes in two modes, so target and amountField mean different things in
 * each. In mode 0 target is an AddMoneyActivity. The chosen button's label selects an entry of
 * paymentArray, which fills the currency fields, sets the PayStack views and recalculates the
 * payable text. In any other mode target is a String array whose first slot gets a preset reason,
 * and the EditText is shown only for the "other" choice.
 */
package com.di.ebattlemania.ui.activities;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.CustomTypefaceSpan;

import org.json.JSONException;
import org.json.JSONObject;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * This is typed Object because its real type depends on mode. Pairing the wrong type with a
     * mode throws ClassCastException.
     */
    public final Object target;
    public final EditText amountField;
    public final int mode;

    public RadioSelectionListener(Object target, EditText amountField, int mode) {

        this.mode = mode;
        this.target = target;
        this.amountField = amountField;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (mode) {

            case 0:
                AddMoneyActivity activity = (AddMoneyActivity) target;

                try {

                    // Get the selected RadioButton
                    activity.selectedPaymentButton = activity.findViewById(checkedId);
                    // paymentArray is only set once the payment-list reply arrives, so a selection
                    // made before that is ignored.
                    if (activity.selectedPaymentButton == null || activity.paymentArray == null) {
                        Log.w("AddMoney", "RadioButton or payment array is null, skipping selection");
                        // This break leaves the outer switch and skips the loop.
                        break;
                    }

                    String selectedName = activity.selectedPaymentButton.getText().toString();
                    if (TextUtils.isEmpty(selectedName)) {
                        Log.w("AddMoney", "Selected payment method is empty");
                        break;
                    }

                    // Loop through the array and set properties
                    for (int i = 0; i < activity.paymentArray.length(); i++) {
                        try {
                            JSONObject paymentMethod = activity.paymentArray.getJSONObject(i); // Get each object
                            
                            // Only the selected payment method is applied
                            if (!TextUtils.equals(paymentMethod.getString("payment_name"), selectedName)) {
                                continue; // Skip to next object
                            }
                            
                            // Extract values
                            activity.paymentName = selectedName;
                            activity.paymentStatus = paymentMethod.getString("payment_status");
                            activity.currencyCode = paymentMethod.getString("currency_code");
                            activity.currencySymbol = paymentMethod.getString("currency_symbol");
                            // currency_point is the divisor for every payable amount. It must be
                            // an integer string, because a NumberFormatException is not caught by
                            // either handler here.
                            activity.currencyPoint = Integer.parseInt(paymentMethod.getString("currency_point"));
                            
                            // Set visibility for PayStack
                            if (TextUtils.equals(activity.paymentName, "PayStack")) {
                                activity.payStackView.setVisibility(View.VISIBLE);
                                // Only the status value "Test" shows the PayStack note.
                                if (TextUtils.equals(paymentMethod.getString("payment_status"), "Test")) {
                                    activity.payStackNote.setVisibility(View.VISIBLE);
                                    activity.payStackNote.setText(activity.resources.getString(R.string.paystack_note));
                                } else {
                                    activity.payStackNote.setVisibility(View.GONE);
                                }
                            } else {
                                activity.payStackView.setVisibility(View.GONE);
                                activity.payStackNote.setVisibility(View.GONE);
                            }
                            
                            // Update Rates
                            if (!TextUtils.isEmpty(amountField.getText().toString().trim())) {
                                if (TextUtils.equals(activity.paymentName, "PayStack")) {
                                    // PayStack uses integer division and drops the fraction: an
                                    // amount of 250 with a currency_point of 100 shows 2.
                                    activity.payableText.setText(activity.resources.getString(R.string.you_will_pay_) + " " + activity.currencySymbol
                                            + ((Integer.parseInt(amountField.getText().toString().trim())) / activity.currencyPoint));

                                    // For the rupee sign, the text set just above is replaced by
                                    // one using the Rs string, drawn in the default typeface
                                    // through the span.
                                    if (TextUtils.equals(activity.currencySymbol, "₹")) {

                                        SpannableStringBuilder symbol = new SpannableStringBuilder(activity.resources.getString(R.string.Rs));
                                        symbol.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        activity.payableText.setText(TextUtils.concat(activity.resources.getString(R.string.you_will_pay_), " ", symbol, String.valueOf((Integer.parseInt(amountField.getText().toString().trim())) / activity.currencyPoint)));

                                    }

                                } else {
                                    // Other methods divide as double and format to two decimals,
                                    // so 250 with 100 shows 2.50. String.format uses the default
                                    // locale, so the decimal mark can be a comma.
                                    activity.payableText.setText(activity.resources.getString(R.string.you_will_pay_) + " " + activity.currencySymbol + String.format("%.2f", (Double.parseDouble(amountField.getText().toString().trim())) / activity.currencyPoint));

                                    if (TextUtils.equals(activity.currencySymbol, "₹")) {

                                        SpannableStringBuilder symbol = new SpannableStringBuilder(activity.resources.getString(R.string.Rs));
                                        symbol.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        activity.payableText.setText(TextUtils.concat(activity.resources.getString(R.string.you_will_pay_), " ", symbol, String.format("%.2f", (Double.parseDouble(amountField.getText().toString().trim())) / activity.currencyPoint)));

                                    }
                                }
                            } else {
                                activity.payableText.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("AddMoney", "Error parsing payment gateway data", e);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.e("AddMoney", "NullPointerException in payment method selection", e);
                }
                break;

            default:
                // RadioGroup
                String[] result = (String[]) target;

                // The chosen reason is written to result[0] so the caller can read it from the
                // array it passed in.
                switch (checkedId) {

                    case R.id.er1:
                        result[0] = "Teammate upload wrong result.";
                        amountField.setVisibility(View.GONE);

                        break;
                    case R.id.er2:
                        result[0] = "Game not start by the teammate.";
                        amountField.setVisibility(View.GONE);

                        break;
                    // Choosing "other" leaves result[0] as it was and only shows the text field.
                    case R.id.other:
                        amountField.setVisibility(View.VISIBLE);

                        break;
                    // Any other id hides the field and leaves result[0] unchanged.
                    default:
                        amountField.setVisibility(View.GONE);

                }
        }

    }
}
