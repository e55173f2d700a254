/*
 * Fills the screen from the private "UPDATE" preferences: the version name is formatted into a
 * localized label, and the description is shown as stored. The download button hands the stored
 * url to any app that handles ACTION_VIEW.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LocaleHelper;

/**
 * Shows the update that the version check announced (kept in the "UPDATE" preferences) and opens
 * its download link.
 */
public class AppUpdateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        // Strings are taken from the context LocaleHelper.setLocale returns, so the label follows
        // the app's chosen locale.
        Resources resources = LocaleHelper.setLocale(this).getResources();
        SharedPreferences update = getSharedPreferences("UPDATE", MODE_PRIVATE);

        ((TextView) findViewById(R.id.update_version)).setText(resources.getString(R.string.launch_update_version, update.getString("version_name", "")));
        ((TextView) findViewById(R.id.update_description)).setText(update.getString("description", ""));
        // The url is read when the button is pressed, so it reflects what the preferences hold at
        // that moment.
        findViewById(R.id.update_download).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getString("url", "")))));
    }
}
