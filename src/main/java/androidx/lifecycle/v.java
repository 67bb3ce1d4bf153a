package androidx.lifecycle;

import tat.example.ildar.seer.F;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCallback;

/** Kind 1: after my profile is shown, starts the avatar download when there is one to fetch. */
public final class v implements Runnable {
    public final int kind;
    public final Object target;

    public v(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((UsimCallback) target).holder.activity;
        // With a URL and no avatar yet, F takes its download branch.
        if (activity.profile.avatarUrl != null && !activity.avatarLoaded)
            new F(3, activity).run();
    }
}
