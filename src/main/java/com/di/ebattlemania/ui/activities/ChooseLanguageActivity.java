/*
 * Shows the language choices with the saved code pre-checked. Every change of checked button is
 * mirrored into selectedLanguage. Back and save are told apart only by the kind passed to
 * ChooseLanguageClickListener: 0 for back, 1 for save.
 */
package com.di.ebattlemania.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * Changes the app language: the radio buttons carry the language codes as tags, and the current
 * language starts checked.
 */
public class ChooseLanguageActivity extends AppCompatActivity {

    public String selectedLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        selectedLanguage = LocaleHelper.getPersist(this);

        RadioGroup group = findViewById(R.id.choose_language_group);
        // findViewWithTag returns null when no button carries the saved code; the group then
        // starts with nothing checked.
        View current = group.findViewWithTag(selectedLanguage);
        if (current != null) {
            group.check(current.getId());
        }
        // Registered after the initial check, so that check does not fire it; selectedLanguage
        // already holds the saved code at that point.
        group.setOnCheckedChangeListener((radioGroup, checkedId) ->
                selectedLanguage = (String) radioGroup.findViewById(checkedId).getTag());
        findViewById(R.id.choose_language_back).setOnClickListener(new ChooseLanguageClickListener(this, 0));
        findViewById(R.id.choose_language_save).setOnClickListener(new ChooseLanguageClickListener(this, 1));
    }
}
