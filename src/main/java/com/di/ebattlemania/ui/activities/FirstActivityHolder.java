package com.di.ebattlemania.ui.activities;

/**
 * Carries FirstActivity to the FirstActivityDialogListener buttons.
 */
public final class FirstActivityHolder {
    public final FirstActivity activity;

    public FirstActivityHolder(FirstActivity activity) {
        this.activity = activity;
    }
}
