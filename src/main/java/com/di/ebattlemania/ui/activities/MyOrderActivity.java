/*
 * A screen adding nothing to AppCompatActivity except one class-wide int, initially zero.
 */
package com.di.ebattlemania.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class MyOrderActivity extends AppCompatActivity {

    public static int initMarker;
}
