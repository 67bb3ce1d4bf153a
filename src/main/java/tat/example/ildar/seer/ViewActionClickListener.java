/*
 * Shared view click handler whose target object depends on type. Type 0 is the main activity, 1 a
 * group comments screen, 2 a group message row holder, and any other value a profile screen for
 * another user. Each branch casts target to its class, so a mismatched pair throws
 * ClassCastException on click.
 */
package tat.example.ildar.seer;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: Main_Activity activity = (Main_Activity) target;
                activity.playClickSound();

                // With a known location the camera moves there, passing 40 and false as
                // moveToLocation's last two arguments. Without one, location updates start
                // instead.
                if (activity.hasLocation) {
                    activity.moveToLocation(activity.currentLatitude, activity.currentLongitude, 40, false);
                } else {
                    activity.startLocationUpdates();
                }
                break;
            case 1: Group_Comments_List_Activity activity2 = (Group_Comments_List_Activity) target;
                // showMessage's second argument is chosen from messageKind: kind 3 gives 3, kinds
                // 4, 5, 7 and 8 give 4, and any other kind gives 5. For example, kind 7 passes 4
                // and kind 1 passes 5.
                if (activity2.messageKind == 3) {
                    activity2.showMessage(activity2.messageId, 3, activity2.messageKind, activity2.messageOwnerId, activity2.messageText,
                            activity2.messageDate);
                } else if (activity2.messageKind != 4 & activity2.messageKind != 5 && activity2.messageKind != 7 && activity2.messageKind != 8) {
                    activity2.showMessage(activity2.messageId, 5, activity2.messageKind, activity2.messageOwnerId, activity2.messageText,
                            activity2.messageDate);
                } else {
                    activity2.showMessage(activity2.messageId, 4, activity2.messageKind, activity2.messageOwnerId, activity2.messageText,
                            activity2.messageDate);
                }
                break;
            case 2: Group_Messages_List_Activity.MessageHolder holder = (Group_Messages_List_Activity.MessageHolder) target;
                // The holder carries its activity, which supplies the server URL and group id for
                // the hashtag screen.
                Group_Messages_List_Activity activity1 = holder.activity;
                activity1.playClickSound();
                Intent goto_hashtag_list =
                        new Intent(activity1, Group_HashTags_List_Activity.class);
                goto_hashtag_list.putExtra("server", activity1.serverUrl);
                goto_hashtag_list.putExtra("groupid", activity1.groupId);
                goto_hashtag_list.putExtra("control", 0);
                activity1.startActivity(goto_hashtag_list);
                break;
            default: Other_Profile_Activity activity3 = (Other_Profile_Activity) target;
                activity3.playClickSound();

                // Mode 0 does nothing on click; any other mode opens the large avatar image in
                // Open_Image_Activity.
                if (activity3.mode != 0) {
                    // The folder is the first 3 characters of userId, or all of a shorter one.
                    // For example, "12345" gives images/users/avatars/large/123/12345.jpg.
                    String user_folder = activity3.userId.substring(0, Math.min(3, activity3.userId.length()));
                    Intent open_profile_image = new Intent(activity3, Open_Image_Activity.class);

                    StringBuilder image_path = new StringBuilder();
                    image_path.append(activity3.serverUrl);
                    image_path.append("images/users/avatars/large/");
                    image_path.append(user_folder);
                    image_path.append("/");
                    image_path.append(activity3.userId);
                    image_path.append(".jpg");

                    // The whole image URL goes in the image_url extra. serverUrl must end with a
                    // slash, because the path is appended directly after it.
                    open_profile_image.putExtra("image_url", image_path.toString());
                    activity3.startActivity(open_profile_image);
                }
                break;
        }
    }
}
