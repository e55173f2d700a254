/*
 * Shows a payment result: a title chosen by the title field, then the transaction id and amount
 * formatted into two lines. A subclass changes the title by setting title in its constructor,
 * which runs before onCreate reads it.
 */
package com.di.ebattlemania.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * Shows a payment's transaction id (extra TID) and amount (extra TAMOUNT).
 */
public class TransactionSuccessActivity extends AppCompatActivity {

    /**
     * A string resource id, not text, resolved in onCreate.
     */
    public int title = R.string.transaction_success;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        // Resources of the locale-applied context, so texts use the chosen language; a missing
        // extra is formatted as null.
        Resources resources = LocaleHelper.setLocale(this).getResources();
        ((TextView) findViewById(R.id.transaction_title)).setText(resources.getString(title));
        ((TextView) findViewById(R.id.transaction_line_1)).setText(resources.getString(R.string.transaction_id, getIntent().getStringExtra("TID")));
        ((TextView) findViewById(R.id.transaction_line_2)).setText(resources.getString(R.string.transaction_amount, getIntent().getStringExtra("TAMOUNT")));
    }
}
