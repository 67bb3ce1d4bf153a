/*
 * Runs on the UI thread once the group info has been copied into Group_Change_Activity. It puts
 * groupName and groupDescription into the inputs and has Picasso load the large avatar, whose URL
 * is built from baseUrl and groupId, into the image view. ImageLoadCallback handles the load
 * result.
 */
package tat.example.ildar.seer.groups;

import com.squareup.picasso.Picasso;

/** Fills Group_Change_Activity's form from the loaded group and loads its image. */
public final class GroupFormRunnable implements Runnable {
    public final Group_Change_Activity activity;

    public GroupFormRunnable(Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.nameInput.setText(activity.groupName);
        activity.descriptionInput.setText(activity.groupDescription);
        Picasso.get().load(activity.baseUrl + "images/groups/avatars/large/" + activity.groupId + ".jpg")
                .into(activity.groupImageView, new ImageLoadCallback(activity));
    }
}
