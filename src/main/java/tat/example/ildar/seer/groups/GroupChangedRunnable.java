package tat.example.ildar.seer.groups;

import tat.example.ildar.seer.R;

/** The group change is saved, so the screen says so and closes. */
public final class GroupChangedRunnable implements Runnable {
    public final Group_Change_Activity activity;

    public GroupChangedRunnable(Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast(activity.getString(R.string.toast_group_changed));
        activity.finish();
    }
}
