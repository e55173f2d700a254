/*
 * Runs a withdrawal. onCreate first requests withdraw_methods, whose reply goes to
 * JsonSuccessListener kind 0; JSON_PARSE_DATA_AFTER_WEBCALL turns an array of method names into
 * radio buttons. Checking one stores its label in withdrawMethod. A tap on the withdraw button
 * posts method, destination and amount to withdraw, with JsonSuccessListener kind 1 taking the
 * reply.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraws from the wallet by one of the methods the backend offers, to the number or account
 * typed in.
 */
public class WithdrawMoneyActivity extends AppCompatActivity {

    /**
     * Label of the checked radio, null until one is checked; org.json drops a key put with a null
     * value, so the body then has no withdraw_method.
     */
    public String withdrawMethod;
    public EditText amountInput;
    public Context context;

    public UserLocalStore userLocalStore;
    public RequestQueue requestQueue;
    public RadioGroup methodGroup;
    public EditText withdrawToInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        context = LocaleHelper.setLocale(this);
        userLocalStore = new UserLocalStore(this);
        requestQueue = Volley.newRequestQueue(this);
        methodGroup = findViewById(R.id.withdraw_methods);
        amountInput = findViewById(R.id.withdraw_amount);
        withdrawToInput = findViewById(R.id.withdraw_to);
        Button withdrawButton = findViewById(R.id.withdraw_button);

        // The value sent is the button's text, which is the method string from the reply.
        methodGroup.setOnCheckedChangeListener((group, checkedId) ->
                withdrawMethod = ((RadioButton) findViewById(checkedId)).getText().toString());
        // The watcher gets the button along with this activity, and runs as the destination text
        // changes.
        withdrawToInput.addTextChangedListener(new WithdrawInputWatcher(this, withdrawButton));
        withdrawButton.setOnClickListener(v -> {
            JSONObject body = new JSONObject();
            try {
                // Both inputs are trimmed and sent as strings, e.g. " 100 " becomes "100".
                body.put("withdraw_method", withdrawMethod).put("withdraw_to", withdrawToInput.getText().toString().trim())
                        .put("amount", amountInput.getText().toString().trim());
            } catch (JSONException e) {
                // put throws only for a null name or a non-finite number, neither of which occurs
                // here.
                e.printStackTrace();
            }
            // Withdraw errors log under code 20, the methods request under 19.
            requestQueue.add(new WithdrawRequest(this, context.getResources().getString(R.string.api) + "withdraw", body,
                    new JsonSuccessListener(this, 1), new ErrorLogListener(20), userLocalStore));
        });

        // Sent once on create, so the radio group is filled before the user can choose.
        requestQueue.add(new WithdrawMoneyRequest(this, context.getResources().getString(R.string.api) + "withdraw_methods",
                new JsonSuccessListener(this, 0), new ErrorLogListener(19), userLocalStore));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray methods) {
        // optString turns any element into its string form.
        for (int i = 0; i < methods.length(); i++) {
            RadioButton button = new RadioButton(this);
            button.setText(methods.optString(i));
            methodGroup.addView(button);
        }
    }
}
