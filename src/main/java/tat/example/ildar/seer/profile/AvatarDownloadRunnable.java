/*
 * Holds a My_Profile_Activity and, when run, checks its profile's avatar URL and its avatarLoaded
 * flag before running a new F built with 3 on the calling thread.
 */
package tat.example.ildar.seer.profile;

import tat.example.ildar.seer.F;

/** After my profile is shown, starts the avatar download when there is one to fetch. */
public final class AvatarDownloadRunnable implements Runnable {
    public final My_Profile_Activity activity;

    public AvatarDownloadRunnable(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With a URL and no avatar yet, F takes its download branch.
        if (activity.profile.avatarUrl != null && !activity.avatarLoaded)
            new F(3, activity).run();
    }
}
