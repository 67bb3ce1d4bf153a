package com.google.android.exoplayer2.drm;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCheckCallback;

/** Kind 5: the avatar check failed on the network. */
public final class b implements Runnable {
    public final int kind;
    public final Object target;

    public b(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((UsimCheckCallback) target).holder.activity;
        activity.showToast(activity.getString(R.string.toast_not_network));
    }
}
