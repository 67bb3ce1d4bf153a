/*
 * Runs on the UI thread after a failed group change. It hides the progress bar, clears isSending
 * so that save is no longer ignored, and shows the image error toast.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import tat.example.ildar.seer.R;

/** Bad reply to the group change, so the save ends with the error toast. */
public final class GroupChangeFailedRunnable implements Runnable {
    public final Group_Change_Activity activity;

    public GroupChangeFailedRunnable(Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.isSending = false;
        activity.showToast(activity.getString(R.string.image_has_been_error_sended));
    }
}
