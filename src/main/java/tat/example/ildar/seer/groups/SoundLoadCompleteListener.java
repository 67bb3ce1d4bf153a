/*
 * Marks the hashtag map activity's sound as ready once the SoundPool finishes a load, which lets
 * PlaySoundOnClickListener play it.
 */
package tat.example.ildar.seer.groups;

import android.media.SoundPool;

public final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final Group_HashTag_Map_Activity activity;

    public SoundLoadCompleteListener(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Set for any completed load, whatever its sampleId or status.
        this.activity.soundLoaded = true;
    }
}
