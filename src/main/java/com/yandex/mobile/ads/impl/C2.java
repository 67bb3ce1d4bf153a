package com.yandex.mobile.ads.impl;

import android.view.View;

import tat.example.ildar.seer.groups.GroupInfoCallback2;

/** App runnable, kind 3: group info loaded or failed, so Group_Change_Activity hides its progress. */
public final class C2 implements Runnable {
    public final GroupInfoCallback2 callback;

    public C2(int kind, GroupInfoCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
