/*
 * UI-thread runnable with two modes chosen by an int. Mode 0 hides the progress bar of the image
 * upload's activity. Any other mode treats the callback as a CreateHashTagCallback, posts a
 * completion toast and refreshes the hashtag list.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import tat.example.ildar.seer.R;

public final class GroupTaskRunnable implements Runnable {
    public final int mode;
    /**
     * The concrete callback type must match the mode, or the cast throws ClassCastException when
     * run.
     */
    public final okhttp3.Callback target;

    public GroupTaskRunnable(okhttp3.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ImageUploadCallback) this.target).upload.outer.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                CreateHashTagCallback hashTagCallback = (CreateHashTagCallback) this.target;
                final Group_HashTags_List_Activity.CreateHashTagTask task = hashTagCallback.task;
                final Group_HashTags_List_Activity hashTagsListActivity = task.outer;
                // The text is read here and passed to GroupsToastRunnable, which is posted to the UI thread.
                String completedHashTag = hashTagsListActivity.getResources().getString(R.string.toast_create_hashtag_completed);
                hashTagsListActivity.runOnUiThread(new GroupsToastRunnable(hashTagsListActivity, completedHashTag));

                // refreshList is called directly in this run, after the toast has been queued.
                task.outer.refreshList();
                return;
        }
    }
}
