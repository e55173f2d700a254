package com.di.ebattlemania.ui.activities;

/**
 * Not an Activity: carries the MainActivity that sends the registration request (RegisterLocalizedRequest).
 */
public final class RegisterActivity {
    public final MainActivity hostActivity;

    public RegisterActivity(MainActivity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
