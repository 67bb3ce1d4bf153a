package com.yandex.mobile.ads.impl;

import android.view.View;

import tat.example.ildar.seer.groups.Group_Change_Activity;

/** App runnable, kind 1: shows Group_Change_Activity's progress while the group is deleted. */
public final class N5 implements Runnable {
    public final Group_Change_Activity.DeleteProgressTask task;

    public N5(int kind, Group_Change_Activity.DeleteProgressTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.outer.progressBar.setVisibility(View.VISIBLE);
    }
}
