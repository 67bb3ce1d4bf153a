package com.yandex.mobile.ads.impl;

import android.view.View;

import tat.example.ildar.seer.groups.FollowersListCallback;

/** App runnable, kind 2: followers page loaded or failed, so Group_Followers_List_Activity hides its progress. */
public final class C0 implements Runnable {
    public final FollowersListCallback callback;

    public C0(int kind, FollowersListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
