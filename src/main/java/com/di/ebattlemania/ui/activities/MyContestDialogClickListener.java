package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

public final class MyContestDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SelectedMyContestActivity activity;
    public final Dialog dialog;
    public final String contestId;
    public final String teamId;
    public final String resultStatus;

    public MyContestDialogClickListener(SelectedMyContestActivity selectedMyContestActivity, Dialog dialog, String contestId, String teamId, String resultStatus, int action) {
        this.action = action;
        this.activity = selectedMyContestActivity;
        this.dialog = dialog;
        this.contestId = contestId;
        this.teamId = teamId;
        this.resultStatus = resultStatus;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectedMyContestActivity selectedMyContestActivity = this.activity;
        Dialog dialog = this.dialog;
        String contestId = this.contestId;
        String teamId = this.teamId;
        String resultStatus = this.resultStatus;
        switch (this.action) {
            case 0:
                dialog.dismiss();
                selectedMyContestActivity.openErrorDialog(contestId, teamId, resultStatus);
                return;
            case 1:
                dialog.dismiss();
                selectedMyContestActivity.updateLostResult(contestId, teamId, resultStatus);
                return;
            default:
                break;
        }
        if (TextUtils.equals(selectedMyContestActivity.selectedReason, "") && TextUtils.equals(selectedMyContestActivity.otherReason, "")) {
            Toast.makeText(selectedMyContestActivity, "Please select reason", 0).show();
            return;
        }
        dialog.dismiss();
        try {
            selectedMyContestActivity.updateWonResult(contestId, teamId, resultStatus);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
