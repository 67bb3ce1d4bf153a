package com.google.firebase.messaging;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCheckCallback;

/** Kind 5: the avatar check reply could not be read. */
public final class O implements Runnable {
    public final int kind;
    public final Object target;

    public O(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((UsimCheckCallback) target).holder.activity;
        activity.showToast(activity.getString(R.string.profile_load_error));
    }
}
