/*
 * Posted to the UI thread after the change, or the image upload, succeeds. It shows the toast for
 * the given string resource id, then finishes Group_Change_Activity.
 */
package tat.example.ildar.seer.groups;

/** The group is saved or deleted, so Group_Change_Activity says so and closes. */
public final class GroupDoneRunnable implements Runnable {
    public final Group_Change_Activity activity;
    public final int textId;

    public GroupDoneRunnable(Group_Change_Activity activity, int textId) {
        this.activity = activity;
        this.textId = textId;
    }

    @Override
    public final void run() {
        activity.showToast(activity.getString(textId));
        activity.finish();
    }
}
