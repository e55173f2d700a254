package com.di.ebattlemania.ui.activities;

/**
 * Carries the MainActivity that sends the registration request (RegisterLocalizedRequest).
 */
public final class RegisterHolder {
    public final MainActivity hostActivity;

    public RegisterHolder(MainActivity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
