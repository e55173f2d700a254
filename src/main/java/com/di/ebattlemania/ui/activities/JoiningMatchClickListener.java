package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.view.View;

public final class JoiningMatchClickListener implements View.OnClickListener {
    public final int type;
    public final JoiningMatch match;

    public JoiningMatchClickListener(JoiningMatch joiningMatch, int i) {
        this.type = i;
        this.match = joiningMatch;
    }

    public final void onClick(View view) {
        final JoiningMatch jmatch = this.match;
        // Both branches start SelectedGameActivity, so the type value does not change where the
        // click leads.
        switch (this.type) {
            case 0:
                int i = JoiningMatch.staticMarker;
                jmatch.getClass();
                // The match screen starts the activity itself, so no new-task flag is needed.
                Intent intent = new Intent(jmatch.getApplicationContext(), SelectedGameActivity.class);
                jmatch.startActivity(intent);
                return;
            default:
                int i2 = JoiningMatch.staticMarker;
                jmatch.getClass();
                Intent intent2 = new Intent(jmatch.getApplicationContext(), SelectedGameActivity.class);
                jmatch.startActivity(intent2);
                return;
        }
    }
}
