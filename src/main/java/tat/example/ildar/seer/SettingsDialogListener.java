/*
 * Handles a dialog button for one of two screens. Mode 0 opens the system app details settings
 * screen for this app's own package from Main_Activity and sets openedSettings. Any other mode
 * gives My_Profile_Activity's click feedback and cancels the dialog.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity target;

    public SettingsDialogListener(FragmentActivity activity, int i2) {
        this.mode = i2;
        this.target = activity;
    }


    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Main_Activity outer = (Main_Activity) target;
                // This action string is the one Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // holds. The package: URI built below picks which app's details screen opens.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.fromParts("package", outer.getPackageName(), null));
                outer.startActivity(intent);
                // The flag is set only if startActivity returns. If no activity can handle the
                // intent, startActivity throws ActivityNotFoundException and openedSettings stays
                // unchanged.
                outer.openedSettings = true;
                return;
            default:
                My_Profile_Activity myProfileActivity = (My_Profile_Activity) target;
                myProfileActivity.clickFeedback();
                dialogInterface.cancel();
                return;
        }
    }
}
