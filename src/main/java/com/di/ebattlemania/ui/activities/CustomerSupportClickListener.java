/*
 * Handles taps on the customer support screen, with mode choosing the action: 0 goes back, 1 opens
 * the dialer, 2 opens a WhatsApp chat, 3 offers an email chooser, and any other value opens an
 * Instagram profile. The country code, phone number, email and Instagram id are read from the
 * activity's fields at tap time, so values the activity sets after creating the listener are the
 * ones used.
 */
package com.di.ebattlemania.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.di.ebattlemania.R;

public final class CustomerSupportClickListener implements View.OnClickListener {

    public final int mode;
    public final CustomerSupportActivity customerSupportActivity;

    public CustomerSupportClickListener(CustomerSupportActivity customerSupportActivity, int mode) {
        this.mode = mode;
        this.customerSupportActivity = customerSupportActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                customerSupportActivity.onBackPressed();
                break;
            case 1: {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer and needs no call permission. A country
                // code "+1" and number "5550100" give "tel:+15550100".
                intent.setData(Uri.parse("tel:" + customerSupportActivity.countryCode + customerSupportActivity.phoneNumber));
                customerSupportActivity.startActivity(intent);
                break;
            }
            case 2: {
                String number = customerSupportActivity.countryCode + customerSupportActivity.phoneNumber;
                try {
                    // Opens a WhatsApp chat with the support number
                    String cleanNumber = number.replace(" ", "").replace("+", "");
                    // The WhatsApp chat is targeted by an explicit component, so if WhatsApp is
                    // not installed startActivity throws and control goes to the catch.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                    intent.putExtra("jid", PhoneNumberUtils.stripSeparators(cleanNumber) + "@s.whatsapp.net");
                    customerSupportActivity.startActivity(intent);
                } catch (Exception e) {
                    // Any exception while starting the chat leads here, and the WhatsApp-not-found
                    // string is passed to i_2.q.
                    androidx.recyclerview.widget.i_2.q(customerSupportActivity.resources, R.string.whatsapp_not_found, customerSupportActivity.getApplicationContext(), Toast.LENGTH_SHORT);
                }
                break;
            }
            case 3: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // message/rfc822 limits the chooser to apps that handle email messages.
                // EXTRA_EMAIL must be a String array, even for a single address.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{customerSupportActivity.email});
                try {
                    customerSupportActivity.startActivity(Intent.createChooser(intent, customerSupportActivity.resources.getString(R.string.send_mail___)));
                } catch (ActivityNotFoundException e) {
                    androidx.recyclerview.widget.i_2.q(customerSupportActivity.resources, R.string.there_are_no_email_apps_installed, customerSupportActivity.getApplicationContext(), Toast.LENGTH_SHORT);
                }
                break;
            }
            // Covers mode 4 and any other value not matched above.
            default: {
                Uri uri = Uri.parse("https://www.instagram.com/" + customerSupportActivity.instagramId + "/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the Instagram package makes startActivity throw
                // ActivityNotFoundException when the app is missing, which triggers the fallback
                // below.
                intent.setPackage("com.instagram.android");
                try {
                    customerSupportActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Instagram app missing, open the profile in any viewer instead
                    customerSupportActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            }
        }
    }
}
