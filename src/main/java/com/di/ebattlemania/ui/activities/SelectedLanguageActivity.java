/*
 * The checked radio button's id is used as an index into languageArray, and that entry's first key
 * becomes selectedLanguage. Continuing persists the choice through LocaleHelper, sets f_t to false
 * in the "first_time" preferences and starts IndroductionActivity. The loading dialog is shown
 * while the list loads.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;

import org.json.JSONArray;

/**
 * First-launch language choice. The languages come from the backend (CallbackRouter kind 1 adds a
 * radio button per language, ids being positions in languageArray); going on keeps the choice,
 * marks the first launch done and opens the intro.
 */
public class SelectedLanguageActivity extends AppCompatActivity {

    public static int initMarker;

    public String selectedLanguage;
    /**
     * The array starts empty, so the listener has an array to read even before the reply fills it.
     */
    public JSONArray languageArray = new JSONArray();
    public Context context;
    public RadioGroup languageGroup;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_language);
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        languageGroup = findViewById(R.id.language_group);

        languageGroup.setOnCheckedChangeListener((group, checkedId) ->
                selectedLanguage = languageArray.optJSONObject(checkedId).keys().next());
        findViewById(R.id.language_continue).setOnClickListener(view -> {
            // If no button was checked, selectedLanguage is still null when it is persisted.
            LocaleHelper.persist(this, selectedLanguage);
            getSharedPreferences("first_time", MODE_PRIVATE).edit().putBoolean("f_t", false).apply();
            startActivity(new Intent(getApplicationContext(), IndroductionActivity.class));
        });

        loadingDialog.show();
        Volley.newRequestQueue(this).add(new SelectedLanguageJsonRequest(this,
                context.getResources().getString(R.string.api) + "languages",
                new CallbackRouter(this, 1), new VolleyResponseHandler(27)));
    }
}
