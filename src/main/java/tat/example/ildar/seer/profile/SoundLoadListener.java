/*
 * Marks the Other_Profile_Activity click sound as ready once SoundPool finishes loading, whatever
 * status it reports, so playClickSound may start playing it.
 */
package tat.example.ildar.seer.profile;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final Other_Profile_Activity activity;

    public SoundLoadListener(Other_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
