/*
 * Holds a My_Profile_Activity and, while its usimEnabled flag is set, rebuilds the avatar URL from
 * the device id and runs F with 3 again.
 */
package tat.example.ildar.seer.profile;

import tat.example.ildar.seer.F;

/** After the avatar check, a present avatar is fetched again. */
public final class AvatarReloadRunnable implements Runnable {
    public final My_Profile_Activity activity;

    public AvatarReloadRunnable(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.usimEnabled) {
            activity.profile.avatarUrl = activity.avatarUrl();
            // Cleared so the avatar counts as not shown until AvatarDownloadTask sets it back with
            // a decoded bitmap.
            activity.avatarLoaded = false;
            new F(3, activity).run();
        }
    }
}
