package tat.example.ildar.seer;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.ShowStatusCallback;

/** Kind 3: the status reset reached the server (My_Profile_Activity). */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        My_Profile_Activity activity = ((ShowStatusCallback) target).holder.activity;
        activity.showToast(activity.getString(R.string.toast_status_reset));
    }
}
