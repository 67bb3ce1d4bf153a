/*
 * Marks the followers activity's sound as ready once SoundPool reports that a load has finished.
 */
package tat.example.ildar.seer.groups;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final Group_Followers_List_Activity activity;

    public SoundLoadListener(final Group_Followers_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete(final SoundPool sp, final int sampleId, final int status) {
        // The flag is set whatever sampleId and status are, so a nonzero status also counts as
        // loaded.
        this.activity.soundLoaded = true;
    }
}
