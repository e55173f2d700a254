/*
 * Click listener that takes the user from the introduction screen to MainActivity, starting it
 * from the held activity with an intent built on its application context.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class IntroToMainClickListener implements View.OnClickListener {
    public final IndroductionActivity activity;
    public IntroToMainClickListener(IndroductionActivity introActivity) {
        this.activity = introActivity;
    }

    public final void onClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context.getApplicationContext(), MainActivity.class));
    }
}
