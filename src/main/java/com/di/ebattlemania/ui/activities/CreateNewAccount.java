/*
 * An activity with no layout or behavior; it only declares a static int.
 */
package com.di.ebattlemania.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class CreateNewAccount extends AppCompatActivity {

    public static int INIT_MARKER;
}
