/*
 * Handles two taps on the selected-game screen. Mode 0 returns to the home screen, and any other
 * mode opens the wallet with a FROM extra naming the currently selected tab. Each tap reads the
 * tab position at that moment, so the extra follows the tab the user is viewing.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.view.View;

public final class SelectedGameClickListener implements View.OnClickListener {

    public final int mode;
    public final SelectedGameActivity selectedGameActivity;

    public SelectedGameClickListener(SelectedGameActivity activity, int mode) {
        this.mode = mode;
        this.selectedGameActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(selectedGameActivity.getApplicationContext(), HomeActivity.class);
                // N is sent as the String "1", so HomeActivity must read it with getStringExtra,
                // not as an int.
                intent.putExtra("N", "1");
                selectedGameActivity.startActivity(intent);
                break;
            }
            default:
                // Opens the wallet, telling it which tab was selected
                if (selectedGameActivity.tabLayout.getSelectedTabPosition() == 0) {
                    Intent intent = new Intent(selectedGameActivity.getApplicationContext(), MyWalletActivity.class);
                    intent.putExtra("FROM", "ONGOING");
                    selectedGameActivity.startActivity(intent);
                } else if (selectedGameActivity.tabLayout.getSelectedTabPosition() == 1) {
                    Intent intent = new Intent(selectedGameActivity.getApplicationContext(), MyWalletActivity.class);
                    intent.putExtra("FROM", "UPCOMING");
                    selectedGameActivity.startActivity(intent);
                } else if (selectedGameActivity.tabLayout.getSelectedTabPosition() == 2) {
                    Intent intent = new Intent(selectedGameActivity.getApplicationContext(), MyWalletActivity.class);
                    intent.putExtra("FROM", "RESULT");
                    selectedGameActivity.startActivity(intent);
                }
                break;
        }
    }
}
