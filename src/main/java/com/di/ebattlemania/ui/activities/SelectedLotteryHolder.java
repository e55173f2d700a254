package com.di.ebattlemania.ui.activities;

/**
 * Carries SelectedLotteryActivity to the register reply (CallbackRouter kind 2).
 */
public final class SelectedLotteryHolder {
    public final SelectedLotteryActivity activity;

    public SelectedLotteryHolder(SelectedLotteryActivity activity) {
        this.activity = activity;
    }
}
