package com.di.ebattlemania.ui.activities;

/**
 * Carries AddMoneyActivity to the ResponseHandler callbacks.
 */
public final class AddMoneyHolder {
    public final AddMoneyActivity activity;

    public AddMoneyHolder(AddMoneyActivity activity) {
        this.activity = activity;
    }
}
