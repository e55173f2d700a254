/*
 * Click handler that closes the Dialog it was built with. Every case in the switch calls dismiss,
 * and so does the default. The caseId therefore only chooses which branch runs, and the visible
 * result is the same for every id. Callers pass the dialog together with a number from 0 to 17,
 * and any other number falls to the default.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built. Values 0 through 17 have their own branch, and anything
     * else takes the default, which also dismisses.
     */
    public final int caseId;
    /**
     * The dialog that is closed on every click; the listener holds it until the listener itself is
     * dropped.
     */
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each branch ends in dismiss and break, so no case falls through into the next one.
        // Adding a case that should not close the dialog means writing a branch without dismiss.
        switch(this.caseId) {
            case 0:
                int createAccountMarker = CreateNewAccount.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 1:
                int joiningMarker1 = JoiningMatch.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 2:
                int joiningMarker2 = JoiningMatch.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 3:
                int joiningMarker3 = JoiningMatch.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 4:
                int ludoMarker = LudoActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 5:
                this.dialog.dismiss();
                break;
            case 6:
                int mainMarker1 = MainActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 7:
                int mainMarker2 = MainActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 8:
                int profileMarker = MyProfileActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 9:
                int contestMarker1 = SelectedMyContestActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 10:
                int contestMarker2 = SelectedMyContestActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 11:
                int contestMarker3 = SelectedMyContestActivity.INIT_MARKER;
                this.dialog.dismiss();
                break;
            case 12:
                int contestMarker4 = SelectedMyContestActivity.INIT_MARKER;
                this.dialog.dismiss();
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
