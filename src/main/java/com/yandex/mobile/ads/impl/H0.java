package com.yandex.mobile.ads.impl;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallbackC;

/** App runnable, kind 3: image upload rejected or failed, so Group_Change_Activity hides its progress. */
public final class H0 implements Runnable {
    public final GroupChangeCallbackC callback;

    public H0(int kind, GroupChangeCallbackC callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
