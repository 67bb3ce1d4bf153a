/*
 * Opens the system text-to-speech settings screen after a click sound, then cancels the dialog.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.content.Intent;

/** Opens the system text-to-speech settings. */
public final class TtsAlertOkListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public TtsAlertOkListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
        // This action string targets the system TTS settings screen.
        activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
        dialog.cancel();
    }
}
