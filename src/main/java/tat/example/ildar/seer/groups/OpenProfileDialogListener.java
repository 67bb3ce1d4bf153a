/*
 * Dialog button handler on the comments list that reports the dialog closed, sets profileOpened on
 * the activity and starts My_Profile_Activity.
 */
package tat.example.ildar.seer.groups;

import android.content.DialogInterface;
import android.content.Intent;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class OpenProfileDialogListener implements DialogInterface.OnClickListener {
    public final Group_Comments_List_Activity activity;

    public OpenProfileDialogListener(Group_Comments_List_Activity group_Comments_List_Activity) {
        this.activity = group_Comments_List_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Group_Comments_List_Activity group_Comments_List_Activity = this.activity;
        group_Comments_List_Activity.onDialogClosed();
        // The flag is set before startActivity so it is already true when the profile screen takes
        // over.
        group_Comments_List_Activity.profileOpened = true;
        group_Comments_List_Activity.startActivity(new Intent(group_Comments_List_Activity, My_Profile_Activity.class));
    }
}
