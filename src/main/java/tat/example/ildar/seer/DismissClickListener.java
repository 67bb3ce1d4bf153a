/*
 * Plays the click sound and cancels the dialog. Unlike dismiss, cancel also runs the dialog's
 * cancel listener if one is set.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public DismissClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
        dialog.cancel();
    }
}
