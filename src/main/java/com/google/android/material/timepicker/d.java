package com.google.android.material.timepicker;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Change_Activity;

/** App runnable, kind 3: the group change is saved, so the screen says so and closes. */
public final class d implements Runnable {
    public final Group_Change_Activity activity;

    public d(int kind, Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast(activity.getString(R.string.toast_group_changed));
        activity.finish();
    }
}
