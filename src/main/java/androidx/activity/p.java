package androidx.activity;

import android.view.View;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.GroupJoinResponseCallback;

/** App runnable, kind 2: bad reply to the group change, so the save ends with the error toast. */
public final class p implements Runnable {
    public final GroupJoinResponseCallback callback;

    public p(int kind, GroupJoinResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Group_Change_Activity activity = callback.holder.outer;
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.isSending = false;
        activity.showToast(activity.getString(R.string.image_has_been_error_sended));
    }
}
