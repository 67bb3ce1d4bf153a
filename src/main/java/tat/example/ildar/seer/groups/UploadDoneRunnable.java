/*
 * When run, reaches the create-group activity through callback.upload.outer, shows the created
 * toast and finishes the screen; the kind argument is not stored.
 */
package tat.example.ildar.seer.groups;

import tat.example.ildar.seer.R;

/** Kind 0: the group and its image are stored, so the create screen says so and closes. */
public final class UploadDoneRunnable implements Runnable {
    public final ImageUploadCallback callback;

    public UploadDoneRunnable(ImageUploadCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Group_Create_Activity activity = callback.upload.outer;
        activity.showToast(activity.getString(R.string.toast_group_created));
        activity.finish();
    }
}
