/*
 * An activity with no code of its own besides one static int.
 */
package com.di.ebattlemania.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class LudoNotificationActivity extends AppCompatActivity {

    public static int initMarker;
}
