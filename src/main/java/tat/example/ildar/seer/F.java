/*
 * Runs one of several small UI tasks on a stored object, chosen by the code b. The tasks set a
 * flag, reveal message views, read followed group IDs from preferences, or continue loading the
 * profile screen. The object c is cast to the type the code expects, so a mismatched pair fails
 * with ClassCastException.
 */
package tat.example.ildar.seer;

import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class F implements Runnable {
    public final int b;
    public final Object c;

    public F(int b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        Object obj = this.c;
        switch (this.b) {
            case 0:
                ((G) obj).G_2 = true;
                return;
            case 1:
                Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder messageViewHolder = (Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder) obj;
                messageViewHolder.firstRevealView.setVisibility(View.VISIBLE);
                messageViewHolder.secondRevealView.setVisibility(View.VISIBLE);
                messageViewHolder.thirdRevealView.setVisibility(View.VISIBLE);
                return;
            case 2:
                Groups_List_Activity groupsActivity = (Groups_List_Activity) obj;
                // When the key is missing, followedGroupIds keeps its previous value.
                if (groupsActivity.settings.contains("followgroupid")) {
                    Set<String> groups = groupsActivity.settings.getStringSet("followgroupid", new HashSet<String>());
                    // The array is sized to the stored set and filled in the set's iteration
                    // order, which the code does not sort. For example, the set {"4","12"} yields
                    // a two-element array holding 4 and 12 in whatever order the set returns them.
                    groupsActivity.followedGroupIds = new int[groups.size()];
                    int i = 0;
                    for (String id : groups) {
                        // A stored ID that is not a decimal integer throws NumberFormatException
                        // here and leaves the array partly filled.
                        groupsActivity.followedGroupIds[i] = Integer.parseInt(id);
                        i++;
                    }
                    return;
                }
                return;
            default:
                My_Profile_Activity activity = (My_Profile_Activity) obj;
                // If the avatar is already loaded, the profile loader starts at once.
                if (activity.avatarLoaded) {
                    My_Profile_Activity.ProfileLoader.launch(activity.new ProfileLoader());
                    return;
                }
                if (activity.profile.avatarUrl != null) {
                    ImageView imageView = activity.findViewById(R.id.avatarImageView);
                    // This branch starts the avatar download and sets avatarState to 1 instead of
                    // launching the profile loader.
                    activity.new AvatarDownloadTask().execute(String.valueOf(activity.profile.avatarUrl));
                    activity.avatarState = 1;
                    return;
                }
                // With no avatar URL, the profile loader starts directly.
                My_Profile_Activity.ProfileLoader.launch(activity.new ProfileLoader());
                return;
        }
    }
}
