/*
 * Confirms a status reset. Unless the activity is finishing, it plays the click sound, sends a
 * ShowStatusRequest, clears userStatus, sends a ProfileDataRequest with an empty string and
 * refreshes the profile views.
 */
package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {

    public final My_Profile_Activity activity;

    public ResetConfirmListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        My_Profile_Activity activity = this.activity;

        // A finishing activity gets no requests and no view updates.
        if (activity.isFinishing())
            return;
        activity.playClickSound();
        My_Profile_Activity.ShowStatusRequest.send(activity.new ShowStatusRequest());
        activity.userStatus = "";
        My_Profile_Activity.ProfileDataRequest.send(activity.new ProfileDataRequest(), "");
        activity.updateProfileViews();
    }
}
