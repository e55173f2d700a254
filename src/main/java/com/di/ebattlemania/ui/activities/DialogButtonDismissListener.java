/*
 * Click listener for dialog buttons whose behaviour is picked by the index given at construction.
 * Index 0 leaves the dialog alone, indices 1 to 9 dismiss it, and any other value does nothing.
 */
package com.di.ebattlemania.ui.activities;

import android.content.DialogInterface;

public final class DialogButtonDismissListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor and read on every click. ResponseHandler passes 0 for its Google
     * Pay error dialog, where the AlertDialog's own button press already closes the dialog.
     */
    public final int index;

    public DialogButtonDismissListener(int i) {
        this.index = i;
    }

    private void noOp(DialogInterface dialogInterface, int i) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }
}
