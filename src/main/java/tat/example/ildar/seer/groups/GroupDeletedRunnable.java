package tat.example.ildar.seer.groups;

import tat.example.ildar.seer.R;

/** The group is deleted, so Group_Change_Activity says so and closes. */
public final class GroupDeletedRunnable implements Runnable {
    public final Group_Change_Activity activity;

    public GroupDeletedRunnable(Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showToast(activity.getString(R.string.toast_group_deleted));
        activity.finish();
    }
}
