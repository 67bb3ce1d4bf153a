package androidx.core.widget;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.GroupCheckResponseCallback;

/** App runnable, kind 3: the group is deleted, so Group_Change_Activity says so and closes. */
public final class d implements Runnable {
    public final GroupCheckResponseCallback callback;

    public d(int kind, GroupCheckResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Group_Change_Activity activity = callback.holder.outer;
        activity.showToast(activity.getString(R.string.toast_group_deleted));
        activity.finish();
    }
}
