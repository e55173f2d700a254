package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.view.View;

/**
 * One click listener serves many dialogs. caseId selects a branch, but every branch, including
 * default, only dismisses the dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int caseId;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 17 and any other value behave identically. Giving one dialog different
        // behaviour means changing only its own case.
        switch(this.caseId) {
            case 0:
                Dialog createAccountDialog = this.dialog;
                // Reading a class's static field can trigger that class's static initialization.
                // The value itself is never used.
                int createAccountMarker = CreateNewAccount.INIT_MARKER;
                createAccountDialog.dismiss();
                break;
            case 1:
                Dialog joiningDialog1 = this.dialog;
                int joiningMarker1 = JoiningMatch.INIT_MARKER;
                joiningDialog1.dismiss();
                break;
            case 2:
                Dialog joiningDialog2 = this.dialog;
                int joiningMarker2 = JoiningMatch.INIT_MARKER;
                joiningDialog2.dismiss();
                break;
            case 3:
                Dialog joiningDialog3 = this.dialog;
                int joiningMarker3 = JoiningMatch.INIT_MARKER;
                joiningDialog3.dismiss();
                break;
            case 4:
                Dialog ludoDialog = this.dialog;
                int ludoMarker = LudoActivity.INIT_MARKER;
                ludoDialog.dismiss();
                break;
            case 5:
                this.dialog.dismiss();
                break;
            case 6:
                Dialog mainDialog1 = this.dialog;
                int mainMarker1 = MainActivity.INIT_MARKER;
                mainDialog1.dismiss();
                break;
            case 7:
                Dialog mainDialog2 = this.dialog;
                int mainMarker2 = MainActivity.INIT_MARKER;
                mainDialog2.dismiss();
                break;
            case 8:
                Dialog profileDialog = this.dialog;
                int profileMarker = MyProfileActivity.INIT_MARKER;
                profileDialog.dismiss();
                break;
            case 9:
                Dialog contestDialog1 = this.dialog;
                int contestMarker1 = SelectedMyContestActivity.INIT_MARKER;
                contestDialog1.dismiss();
                break;
            case 10:
                Dialog contestDialog2 = this.dialog;
                int contestMarker2 = SelectedMyContestActivity.INIT_MARKER;
                contestDialog2.dismiss();
                break;
            case 11:
                Dialog contestDialog3 = this.dialog;
                int contestMarker3 = SelectedMyContestActivity.INIT_MARKER;
                contestDialog3.dismiss();
                break;
            case 12:
                Dialog contestDialog4 = this.dialog;
                int contestMarker4 = SelectedMyContestActivity.INIT_MARKER;
                contestDialog4.dismiss();
                break;
            case 13:
                this.dialog.dismiss();
                break;
            case 14:
                this.dialog.dismiss();
                break;
            case 15:
                this.dialog.dismiss();
                break;
            case 16:
                this.dialog.dismiss();
                break;
            case 17:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }

    }
}
