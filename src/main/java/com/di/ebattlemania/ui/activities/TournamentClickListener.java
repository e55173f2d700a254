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
        // Type 0 opens game selection, 1 opens linkUrl externally, and any other value goes to
        // position selection.
        switch (this.type) {
            case 0:
                int i = SelectedTournamentActivity.staticMarker;
                activity.getClass();
                Intent intent = new Intent(activity.getApplicationContext(), SelectedGameActivity.class);
                activity.startActivity(intent);
                return;
            case 1:
                int i2 = SelectedTournamentActivity.staticMarker;
                activity.getClass();
                // startActivity throws ActivityNotFoundException if no installed app can view this
                // URL.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.linkUrl)));
                return;
            default:
                int i3 = SelectedTournamentActivity.staticMarker;
                activity.getClass();
                Intent intent2 = new Intent(activity.getApplicationContext(), SelectMatchPositionActivity.class);
                // Extras are looked up by key and type, so renaming a key or changing a value's
                // type here changes what the receiving side gets.
                intent2.putExtra("MATCH_ID", activity.matchId);
                intent2.putExtra("MATCH_NAME", activity.matchName);
                intent2.putExtra("TYPE", activity.matchType);
                intent2.putExtra("TOTAL", activity.total);
                intent2.putExtra("JOINSTATUS", activity.joinStatus);
                intent2.putExtra("GAME_NAME", activity.gameName);
                activity.startActivity(intent2);
                return;
        }
    }
}
