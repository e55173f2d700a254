package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * Tells where to send a BEP20 deposit: the amount (extras selected, bep20amount) and the wallet
 * address (extra address).
 */
public class bep20Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.transaction_title)).setText(LocaleHelper.setLocale(this).getResources()
                .getString(R.string.bep20_title, intent.getStringExtra("selected"), intent.getStringExtra("bep20amount")));
        ((TextView) findViewById(R.id.transaction_line_1)).setText(intent.getStringExtra("address"));
    }
}
