package com.yandex.mobile.ads.impl;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UploadResultCallback;

/** Kind 4: the avatar upload succeeded. */
public final class X2 implements Runnable {
    public final int kind;
    public final Object target;

    public X2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((UploadResultCallback) target).holder.activity;
        activity.showToast(activity.getString(R.string.toast_avatar_sended));
    }
}
