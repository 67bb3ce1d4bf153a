/*
 * Handles a dialog button for one of two screens. In mode 0, for Main_Activity, it checks
 * permissions on newer Android versions, blanks the status text, starts a PositionTask and moves
 * the camera to the current position. It then starts syncing at most once if a sync mode is set,
 * counts a refresh unless refreshing is disabled, and applies energy mode one. Any other mode
 * opens My_Profile_Activity from Group_Messages_List_Activity and notes that it did.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileOrMarkerDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity target;

    public ProfileOrMarkerDialogListener(FragmentActivity activity, int i) {
        this.mode = i;
        this.target = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity outer = this.target;
        switch (mode) {
            case 0:
                Main_Activity outer2 = (Main_Activity) outer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    outer2.checkApi33Permissions();
                }
                outer2.statusText.setText("          ");
                // getCurrentLatLng is read separately for latitude, for longitude and for
                // showPosition.
                Main_Activity.PositionTask.start(outer2.new PositionTask(), outer2.getCurrentLatLng().latitude, outer2.getCurrentLatLng().longitude);
                outer2.showPosition(outer2.getCurrentLatLng(), outer2.cameraTilt, outer2.zoomLevel, outer2.cameraBearing);
                // syncStarted is set before SyncTask starts, so later clicks never start a second
                // one while the flag stays true.
                if (outer2.syncMode != 0 && !outer2.syncStarted) {
                    outer2.syncStarted = true;
                    Main_Activity.SyncTask.start(outer2.new SyncTask());
                }
                // refreshCount is raised before checkRefreshCount runs, so the check sees the new
                // count.
                if (!outer2.refreshDisabled) {
                    outer2.refreshCount++;
                    outer2.checkRefreshCount();
                }
                outer2.applyEnergyModeOne();
                return;
            default:
                Group_Messages_List_Activity outer3 = (Group_Messages_List_Activity) outer;
                outer3.clickFeedback();
                // openedProfile is set before startActivity, so it is already true by the time
                // this activity pauses.
                outer3.openedProfile = true;
                outer3.startActivity(new Intent(outer3, My_Profile_Activity.class));
                return;
        }
    }
}
