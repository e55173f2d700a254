/*
 * Click listener shared by several views on the selected-tournament screen; the type fixed at
 * construction decides whether a click opens SelectedGameActivity, the tournament's external link
 * or the match position picker.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class TournamentClickListener implements View.OnClickListener {
    public final int type;
    public final SelectedTournamentActivity activity;

    public TournamentClickListener(SelectedTournamentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(View view) {
        final SelectedTournamentActivity mactivity = this.activity;
        switch (this.type) {
            case 0:
                int i = SelectedTournamentActivity.staticMarker;
                mactivity.getClass();
                Intent intent = new Intent(mactivity.getApplicationContext(), SelectedGameActivity.class);
                mactivity.startActivity(intent);
                return;
            case 1:
                int i2 = SelectedTournamentActivity.staticMarker;
                mactivity.getClass();
                // Type 1 hands linkUrl to any app able to view it, so the activity must have the
                // URL set before the click.
                mactivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mactivity.linkUrl)));
                return;
            default:
                int i3 = SelectedTournamentActivity.staticMarker;
                mactivity.getClass();
                // Every type other than 0 and 1 lands here, passing the match id, name, type,
                // total, join status and game name from the activity as extras.
                Intent intent2 = new Intent(mactivity.getApplicationContext(), SelectMatchPositionActivity.class);
                intent2.putExtra("MATCH_ID", mactivity.matchId);
                intent2.putExtra("MATCH_NAME", mactivity.matchName);
                intent2.putExtra("TYPE", mactivity.matchType);
                intent2.putExtra("TOTAL", mactivity.total);
                intent2.putExtra("JOINSTATUS", mactivity.joinStatus);
                intent2.putExtra("GAME_NAME", mactivity.gameName);
                mactivity.startActivity(intent2);
                return;
        }
    }
}
