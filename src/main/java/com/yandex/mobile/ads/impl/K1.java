package com.yandex.mobile.ads.impl;

import tat.example.ildar.seer.F;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCheckCallback;

/** Kind 6: after the avatar check, a present avatar is fetched again. */
public final class K1 implements Runnable {
    public final int kind;
    public final Object target;

    public K1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((UsimCheckCallback) target).holder.activity;
        if (activity.usimEnabled) {
            activity.profile.avatarUrl = activity.avatarUrl();
            activity.avatarLoaded = false;
            new F(3, activity).run();
        }
    }
}
