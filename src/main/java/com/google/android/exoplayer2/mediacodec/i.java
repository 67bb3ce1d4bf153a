package com.google.android.exoplayer2.mediacodec;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallbackC;

/** App runnable, kind 2: bad image-upload reply, so Group_Change_Activity hides its progress. */
public final class i implements Runnable {
    public final GroupChangeCallbackC callback;

    public i(int kind, GroupChangeCallbackC callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
