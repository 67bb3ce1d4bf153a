package com.yandex.mobile.ads.impl;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallbackD;

/** App runnable, kind 1: image confirm rejected, so Group_Change_Activity hides its progress. */
public final class y2 implements Runnable {
    public final GroupChangeCallbackD callback;

    public y2(int kind, GroupChangeCallbackD callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
