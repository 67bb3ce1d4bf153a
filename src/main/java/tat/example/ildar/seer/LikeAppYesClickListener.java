/*
 * Dialog button listener that plays the click sound, stores likeapp as true and cancels the
 * dialog; onCreate reads that key into likeAppEnabled on the next launch.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

/** "Yes" to the first like-app prompt turns on the later rating prompts. */
public final class LikeAppYesClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public LikeAppYesClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
        activity.saveBooleanSetting("likeapp", true);
        dialog.cancel();
    }
}
