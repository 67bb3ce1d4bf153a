/*
 * Dialog button handler on the hashtag map that plays the activity's sound once, but only after
 * SoundLoadCompleteListener has set soundLoaded.
 */
package tat.example.ildar.seer.groups;

import android.content.DialogInterface;

public final class PlaySoundOnClickListener implements DialogInterface.OnClickListener {
    public final Group_HashTag_Map_Activity activity;

    public PlaySoundOnClickListener(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Group_HashTag_Map_Activity group_HashTag_Map_Activity = this.activity;
        if (group_HashTag_Map_Activity.soundLoaded) {
            // Both channels at 0.12 volume, priority 1, loop count 0 so it plays once, and rate
            // 1.0.
            group_HashTag_Map_Activity.soundPool.play(group_HashTag_Map_Activity.soundId, 0.12f, 0.12f, 1, 0, 1.0f);
        }
    }
}
