/*
 * Closes a contest-result dialog and switches the selected-contest screen to its submitted state,
 * hiding the pending and action views.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.view.View;

public final class MyContestDismissListener implements View.OnClickListener {
    public final int action;
    public final SelectedMyContestActivity activity;
    public final Dialog dialog;

    public MyContestDismissListener(SelectedMyContestActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches do the same work, so the action value does not change the outcome.
        switch (this.action) {
            case 0:
                // Afterwards the submitted view is the only one of the three still visible.
                activity.resultPendingView.setVisibility(View.GONE);
                activity.resultSubmittedView.setVisibility(View.VISIBLE);
                activity.resultActionsView.setVisibility(View.GONE);
                this.dialog.dismiss();
                return;
            default:
                activity.resultPendingView.setVisibility(View.GONE);
                activity.resultSubmittedView.setVisibility(View.VISIBLE);
                activity.resultActionsView.setVisibility(View.GONE);
                this.dialog.dismiss();
                return;
        }
    }
}
