package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallbackD;

/** App runnable, kind 3: bad image-confirm reply, so Group_Change_Activity hides its progress. */
public final class t implements Runnable {
    public final GroupChangeCallbackD callback;

    public t(int kind, GroupChangeCallbackD callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
