/*
 * Handles a click for one of two screens. Mode 0 gives Main_Activity's click feedback and shows
 * pageTwo through showPageWithMode with "2". Any other mode plays Privacy_Activity's click sound,
 * but only while its soundEnabled flag is set.
 */
package tat.example.ildar.seer;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.menu.Privacy_Activity;

public final class PrivacySoundClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity target;

    public PrivacySoundClickListener(FragmentActivity privacyActivity, int i) {
        this.mode = i;
        this.target = privacyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentActivity privacyActivity = this.target;
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) privacyActivity;
                mainActivity.clickFeedback();
                mainActivity.showPageWithMode(mainActivity.pageTwo, "2");
                return;
            default:
                Privacy_Activity privacyActivity2 = (Privacy_Activity) privacyActivity;
                if (privacyActivity2.soundEnabled) {
                    // The SoundPool.play arguments mean: both channels at volume 0.12, priority 1,
                    // loop 0 so the sound plays once, and rate 1.0 for normal speed.
                    privacyActivity2.soundPool.play(privacyActivity2.clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
                    return;
                }
                return;
        }
    }
}
