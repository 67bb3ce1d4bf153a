/*
 * SoundPool callback that marks the image activity's sound as loaded when any sample finishes,
 * ignoring the sample id and load status.
 */
package tat.example.ildar.seer;

import android.media.SoundPool;

public final class ImageSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final Open_Image_Activity activity;

    public ImageSoundLoadListener(Open_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
    }
}
