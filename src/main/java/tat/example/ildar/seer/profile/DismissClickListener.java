/*
 * Click handler for a dialog button: it plays the profile activity's click sound, then cancels the
 * dialog.
 */
package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final My_Profile_Activity activity;

    public DismissClickListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        My_Profile_Activity activity = this.activity;
        activity.playClickSound();
        dialog.cancel();
    }
}
