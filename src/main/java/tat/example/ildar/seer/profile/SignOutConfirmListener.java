/*
 * Dialog click handler that sends a new ConfirmRequest, bound to the profile activity, through its
 * static send method; which button was clicked is ignored.
 */
package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

public final class SignOutConfirmListener implements DialogInterface.OnClickListener {

    public final My_Profile_Activity activity;

    public SignOutConfirmListener(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        My_Profile_Activity activity = this.activity;

        My_Profile_Activity.ConfirmRequest.send(activity.new ConfirmRequest());
    }
}
