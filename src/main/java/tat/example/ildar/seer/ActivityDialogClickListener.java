/*
 * Handles a dialog button for one of two screens. Mode 0 treats the target as Main_Activity and
 * any other mode treats it as Support_Activity; either way it calls that activity's clickFeedback
 * and then cancels the dialog.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.menu.Support_Activity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity target;

    public ActivityDialogClickListener(FragmentActivity activity, int i) {
        this.mode = i;
        this.target = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The mode must match the activity's real type, or the cast throws ClassCastException. The
        // pressed button index is never read.
        switch (mode) {
            case 0:
                ((Main_Activity) target).clickFeedback();
                dialogInterface.cancel();
                return;
            default:
                ((Support_Activity) target).clickFeedback();
                dialogInterface.cancel();
                return;
        }
    }
}
