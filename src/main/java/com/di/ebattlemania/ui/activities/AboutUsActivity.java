/*
 * Shows the backend's about-us text under a banner ad. onCreate builds the views, starts the ad,
 * shows the loading dialog and queues a single GET. Its reply and error listeners read this
 * activity's public fields and dismiss the dialog. For that reason the fields must be set before
 * the request is queued.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the backend's about-us text (HTML) above a banner.
 */
public class AboutUsActivity extends AppCompatActivity {

    public Context context;
    public LoadingDialog loadingDialog;
    public TextView aboutText;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Resources are read through this locale context, so strings such as the api base follow
        // the chosen language.
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        aboutText = (TextView) findViewById(R.id.about_text);

        adView = (AdView) findViewById(R.id.about_ad);
        adView.setAdListener(new AdVisibilityListener(adView, 0));
        adView.loadAd(new AdRequest.Builder().build());

        // The dialog is shown before the request is queued, so either listener's dismiss always
        // has a dialog to close.
        loadingDialog.show();
        // com.cashfree.pg.image_caching.a_2 kind 4 shows the reply; e_2 kind 1 handles an error.
        Volley.newRequestQueue(this).add(new AboutUsRequest(this, context.getResources().getString(R.string.api) + "about_us",
                new com.cashfree.pg.image_caching.a_2(4, this, null), new androidx.constraintlayout.core.state.e_2(this, 1)));
    }
}
