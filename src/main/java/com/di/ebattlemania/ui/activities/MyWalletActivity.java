package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * The member's wallet: the balance the backend keeps, and the ways to add money or withdraw.
 * Callers may say where they come from in the extra FROM.
 */
public class MyWalletActivity extends AppCompatActivity {

    public static int initMarker;

    public Context context;
    public Resources resources;
    public TextView balanceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        balanceView = findViewById(R.id.wallet_balance);
        findViewById(R.id.wallet_add_money).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), AddMoneyActivity.class)));
        findViewById(R.id.wallet_withdraw).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), WithdrawMoneyActivity.class)));
    }

    // The balance is read again each time the wallet shows, e.g. after adding or withdrawing.
    @Override
    protected void onResume() {
        super.onResume();
        Volley.newRequestQueue(this).add(new MemberJsonRequest(this, resources.getString(R.string.api) + "my_wallet", null,
                response -> balanceView.setText(resources.getString(R.string.wallet_balance, response.optString("wallet_balance"))),
                new VolleyResponseHandler(19)));
    }
}
