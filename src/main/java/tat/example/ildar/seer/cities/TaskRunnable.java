package tat.example.ildar.seer.cities;

import android.view.View;

import tat.example.ildar.seer.groups.GroupChangeCallbackD;

/** App runnable, kind 1: image confirm not sent, so Group_Change_Activity hides its progress. */
public final class TaskRunnable implements Runnable {
    public final GroupChangeCallbackD callback;

    public TaskRunnable(int kind, GroupChangeCallbackD callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
