/*
 * Handles button taps in result dialogs on the selected-contest screen. The action code picks
 * between opening the error dialog, reporting a lost result, or reporting a won result once a
 * reason is present.
 */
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

    public MyContestDialogClickListener(SelectedMyContestActivity activity, Dialog dialog, String contestId, String teamId, String resultStatus, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
        this.contestId = contestId;
        this.teamId = teamId;
        this.resultStatus = resultStatus;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Actions 0 and 1 return after their call, and any other value continues to the won-result
        // path below.
        switch (this.action) {
            case 0:
                dialog.dismiss();
                activity.openErrorDialog(contestId, teamId, resultStatus);
                return;
            case 1:
                dialog.dismiss();
                activity.updateLostResult(contestId, teamId, resultStatus);
                return;
            default:
                break;
        }
        // Blocks only when both reasons are empty strings, and the dialog then stays open;
        // TextUtils.equals treats null as unequal to "", so null reasons pass this check.
        if (TextUtils.equals(activity.selectedReason, "") && TextUtils.equals(activity.otherReason, "")) {
            Toast.makeText(activity, "Please select reason", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        // An IOException from the submit is printed, and by then the dialog is already closed.
        try {
            activity.updateWonResult(contestId, teamId, resultStatus);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
