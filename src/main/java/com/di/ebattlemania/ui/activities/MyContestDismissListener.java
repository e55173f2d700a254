package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.view.View;

public final class MyContestDismissListener implements View.OnClickListener {
    public final int action;
    public final SelectedMyContestActivity activity;
    public final Dialog dialog;

    public MyContestDismissListener(SelectedMyContestActivity selectedMyContestActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = selectedMyContestActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SelectedMyContestActivity selectedMyContestActivity = this.activity;
                selectedMyContestActivity.resultPendingView.setVisibility(8);
                selectedMyContestActivity.resultSubmittedView.setVisibility(0);
                selectedMyContestActivity.resultActionsView.setVisibility(8);
                this.dialog.dismiss();
                return;
            default:
                SelectedMyContestActivity selectedMyContestActivity2 = this.activity;
                selectedMyContestActivity2.resultPendingView.setVisibility(8);
                selectedMyContestActivity2.resultSubmittedView.setVisibility(0);
                selectedMyContestActivity2.resultActionsView.setVisibility(8);
                this.dialog.dismiss();
                return;
        }
    }
}
