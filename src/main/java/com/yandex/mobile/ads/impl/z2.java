package com.yandex.mobile.ads.impl;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallbackD;

/** App runnable, kind 2: image confirm failed, so Group_Change_Activity hides its progress. */
public final class z2 implements Runnable {
    public final GroupChangeCallbackD callback;

    public z2(int kind, GroupChangeCallbackD callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
