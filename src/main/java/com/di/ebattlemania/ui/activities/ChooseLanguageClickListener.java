/*
 * One click handler serves two controls on the language screen, picked by the type given at
 * construction: type 0 goes back, and any other value saves the selected language and opens the
 * home screen.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.view.View;

import com.di.ebattlemania.utils.LocaleHelper;

public final class ChooseLanguageClickListener implements View.OnClickListener {

    public final int type;

    public final ChooseLanguageActivity activity;


    public ChooseLanguageClickListener(ChooseLanguageActivity chooseLanguageActivity,int type){
        this.type = type;
        activity = chooseLanguageActivity;

    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // The language is saved before the home screen is started.
                LocaleHelper.persist(activity, activity.selectedLanguage);
                activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                return;
        }
    }
}
