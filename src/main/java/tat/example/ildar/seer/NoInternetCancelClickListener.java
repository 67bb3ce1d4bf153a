/*
 * Cancel button of the no-internet dialog. It lets the activity handle the click, cancels the
 * dialog and clears the flag that marks the panel as open.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

public final class NoInternetCancelClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public NoInternetCancelClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.handleDialogClick();
        dialog.cancel();
        // Clearing the flag afterwards allows the no-internet panel to be opened again later.
        activity.internetPanelOpened = false;
    }
}
