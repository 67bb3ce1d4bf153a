package com.yandex.mobile.ads.impl;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCallback;

/** Kind 4: my profile could not be loaded (network or HTTP error). */
public final class J1 implements Runnable {
    public final int kind;
    public final Object target;

    public J1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((UsimCallback) target).holder.activity;
        activity.showToast(activity.getString(R.string.toast_not_network));
    }
}
