/*
 * Shows the introduction layout. Its start button passes this activity to
 * IntroToMainClickListener, which handles the press.
 */
package com.di.ebattlemania.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;

public class IndroductionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indroduction);
        findViewById(R.id.intro_start).setOnClickListener(new IntroToMainClickListener(this));
    }
}
