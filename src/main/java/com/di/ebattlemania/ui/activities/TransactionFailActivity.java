package com.di.ebattlemania.ui.activities;

import com.di.ebattlemania.R;

/**
 * The transaction screen for a payment that failed.
 */
public class TransactionFailActivity extends TransactionSuccessActivity {

    public TransactionFailActivity() {
        title = R.string.transaction_fail;
    }
}
