/*
 * Click listener for the joining-match screen that opens SelectedGameActivity when a view is
 * clicked; the type given at construction picks a switch branch, but both branches start the same
 * activity.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Intent;
import android.view.View;

public final class JoiningMatchClickListener implements View.OnClickListener {
    public final int type;
    public final JoiningMatch match;

    public JoiningMatchClickListener(JoiningMatch joiningMatch, int type) {
        this.type = type;
        this.match = joiningMatch;
    }

    public final void onClick(View view) {
        final JoiningMatch jmatch = this.match;
        // Type 0 and every other value reach identical code, so any int is accepted and the
        // outcome does not change.
        switch (this.type) {
            case 0:
                int marker = JoiningMatch.staticMarker;
                jmatch.getClass();
                jmatch.startActivity(new Intent(jmatch.getApplicationContext(), SelectedGameActivity.class));
                return;
            default:
                int marker2 = JoiningMatch.staticMarker;
                jmatch.getClass();
                jmatch.startActivity(new Intent(jmatch.getApplicationContext(), SelectedGameActivity.class));
                return;
        }
    }
}
