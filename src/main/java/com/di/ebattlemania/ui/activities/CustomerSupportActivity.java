/*
 * Builds the support screen and wires five buttons to one CustomerSupportClickListener, told apart
 * by array index. It loads a banner ad through AdVisibilityListener. It then requests
 * customer_support while a loading dialog shows. CustomerSupportResponseListener fills the contact
 * fields and views from the reply.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.res.Resources;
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
 * Shows the support contacts from the backend, with buttons to call, chat on WhatsApp, mail and
 * open Instagram (CustomerSupportClickListener), above a banner.
 */
public class CustomerSupportActivity extends AppCompatActivity {

    public Context context;
    /**
     * These contact strings stay null until CustomerSupportResponseListener assigns them from the
     * reply.
     */
    public String countryCode, phoneNumber;
    public String email;
    public String instagramId;
    public Resources resources;
    public LoadingDialog loadingDialog;
    public TextView phoneView, emailView, instagramView;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        phoneView = (TextView) findViewById(R.id.support_phone);
        emailView = (TextView) findViewById(R.id.support_email);
        instagramView = (TextView) findViewById(R.id.support_instagram);
        // Order matters: the listener gets 0 for back, 1 call, 2 WhatsApp, 3 mail and 4 Instagram,
        // so reordering the array changes what each button does.
        int[] buttons = {R.id.support_back, R.id.support_call, R.id.support_whatsapp, R.id.support_mail, R.id.support_insta};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new CustomerSupportClickListener(this, i));
        }

        adView = (AdView) findViewById(R.id.support_ad);
        adView.setAdListener(new AdVisibilityListener(adView, 1));
        adView.loadAd(new AdRequest.Builder().build());

        // Shown before the request is queued; the success listener dismisses it.
        loadingDialog.show();
        Volley.newRequestQueue(this).add(new CustomerSupportRequest(this, resources.getString(R.string.api) + "customer_support",
                new CustomerSupportResponseListener(this), new androidx.constraintlayout.core.state.e_2(this, 3)));
    }
}
