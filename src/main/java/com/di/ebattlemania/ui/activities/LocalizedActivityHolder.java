package com.di.ebattlemania.ui.activities;

/**
 * Carries MainActivity to LocalizedJsonBodyRequest, which reads its context for the locale.
 */
public final class LocalizedActivityHolder {
    public final MainActivity activity;

    public LocalizedActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
