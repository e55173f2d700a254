/*
 * One click handler shared by two controls on the play screen. Type 0 opens MyWalletActivity with
 * the extra FROM set to "PLAY", and any other type opens AnnouncementActivity.
 */
package com.di.ebattlemania.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.di.ebattlemania.ui.activities.AnnouncementActivity;
import com.di.ebattlemania.ui.activities.MyWalletActivity;

public final class PlayWalletAnnouncementClickListener implements View.OnClickListener {

    public final int type;

    public final PlayFragment fragment;

    public PlayWalletAnnouncementClickListener(PlayFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Intent intent = new Intent(this.fragment.getContext(), MyWalletActivity.class);
                // The FROM extra passes "PLAY" to the wallet screen as the place it was opened
                // from.
                intent.putExtra("FROM", "PLAY");
                this.fragment.startActivity(intent);
                return;
            default:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), AnnouncementActivity.class));
                return;
        }
    }
}
