/*
 * Dialog button handler that tells the hashtag list activity its dialog is closing, then cancels
 * the dialog.
 */
package tat.example.ildar.seer.groups;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final Group_HashTags_List_Activity activity;

    public CancelDialogListener(Group_HashTags_List_Activity group_HashTags_List_Activity) {
        this.activity = group_HashTags_List_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity is notified before cancel, so its own handling runs first.
        this.activity.onDialogClosed();
        dialogInterface.cancel();
    }
}
