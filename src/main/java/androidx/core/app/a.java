package androidx.core.app;

import com.squareup.picasso.Picasso;

import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.ImageLoadCallback;

/** App runnable, kind 4: fills Group_Change_Activity's form from the loaded group and loads its image. */
public final class a implements Runnable {
    public final Group_Change_Activity activity;

    public a(int kind, Group_Change_Activity activity) {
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
