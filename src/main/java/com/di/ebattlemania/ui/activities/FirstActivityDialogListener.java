/*
 * Acts on dialog button clicks from the first screen, using the mode fixed at construction. Mode 0
 * opens a screen based on the saved login and a first-run flag, mode 1 opens the update screen,
 * and any other mode closes the app's activities. It reaches the activity through holder.activity.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

public final class FirstActivityDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final FirstActivityHolder holder;

    public FirstActivityDialogListener(FirstActivityHolder holder, int mode) {

        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        switch (mode) {

            case 0:
                //Check all login details
                FirstActivity firstActivity = holder.activity;

                // A user counts as logged in only when both username and password are non-empty. A
                // logged-in user whose status is not "1" is not sent anywhere.
                if ((!firstActivity.currentUser.getUsername().isEmpty() && !firstActivity.currentUser.getPassword().isEmpty())) {
                    if (TextUtils.equals(firstActivity.userStatus, "1")) {
                        //Open HomeActivity
                        firstActivity.startActivity(new Intent(firstActivity.getApplicationContext(), HomeActivity.class));
                    }
                } else {
                    // The "f_t" flag defaults to true when it was never written, so a first run
                    // goes to language selection.
                    boolean firstTime = firstActivity.getSharedPreferences("first_time", Context.MODE_PRIVATE).getBoolean("f_t", true);

                    if (firstTime) {
                        //Open SelectedLanguageActivity
                        firstActivity.startActivity(new Intent(firstActivity.getApplicationContext(), SelectedLanguageActivity.class));
                    } else {

                        //Open MainActivity
                        firstActivity.startActivity(new Intent(firstActivity.getApplicationContext(), MainActivity.class));

                    }
                }
                break;

            case 1:
                FirstActivity firstActivity1 = holder.activity;

                if (TextUtils.equals(firstActivity1.forceUpdate, "Yes")) {
                    // A forced update prepares the update first; in both cases the update screen
                    // opens next.
                    FirstActivity.prepareUpdate(firstActivity1);
                }
                //Move to App Update screen
                firstActivity1.startActivity(new Intent(firstActivity1.getApplicationContext(), AppUpdateActivity.class));
                break;

            default:
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                holder.activity.finishAffinity();
        }

    }

}
