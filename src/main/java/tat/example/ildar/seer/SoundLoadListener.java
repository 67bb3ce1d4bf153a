package tat.example.ildar.seer;

import android.media.SoundPool;

/**
 * SoundPool callback that sets the main activity's soundLoaded flag when any sample finishes
 * loading, whatever its id or status.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Main_Activity activity;

    public SoundLoadListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
