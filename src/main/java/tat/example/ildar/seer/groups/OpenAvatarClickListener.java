/*
 * Menu click handler that closes the popup and opens Open_Image_Activity, passing the group's
 * large avatar URL in the "image_url" extra.
 */
package tat.example.ildar.seer.groups;

import android.content.Intent;
import android.view.View;

import tat.example.ildar.seer.Open_Image_Activity;

public final class OpenAvatarClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessageMenu owner;

    public OpenAvatarClickListener(Group_Messages_List_Activity.MessageMenu menu) {
        this.owner = menu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Group_Messages_List_Activity.MessageMenu menu = this.owner;
        Group_Messages_List_Activity group_Messages_List_Activity = menu.outer;
        group_Messages_List_Activity.dismissMenu();
        Intent intent = new Intent(group_Messages_List_Activity, Open_Image_Activity.class);
        // serverUrl needs a trailing slash for the path to join. For example, serverUrl "S/" and
        // groupId "42" give "S/images/groups/avatars/large/42.jpg".
        intent.putExtra("image_url", group_Messages_List_Activity.serverUrl + "images/groups/avatars/large/" + group_Messages_List_Activity.groupId + ".jpg");
        group_Messages_List_Activity.startActivity(intent);
    }
}
