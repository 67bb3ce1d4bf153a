/*
 * Plays the activity's click sound when a dialog button is pressed, but not once the activity is
 * finishing.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public CancelClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            activity.playClickSound();
        }
    }
}
