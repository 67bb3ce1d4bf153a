/*
 * Dialog button listener that first notifies the activity, then either closes the dialog when the
 * device is online or sends the user to connectivity settings while leaving the dialog open.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public final class InternetSettingsClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public InternetSettingsClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.handleDialogClick();
        if (activity.isOnline()) {
            dialog.cancel();
        } else {
            // The flag is reset first so it ends up true only when the connectivity panel is
            // actually opened.
            activity.internetPanelOpened = false;
            // From Android 10 the inline internet connectivity panel opens; older versions open
            // the full system settings and the flag stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.startActivity(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY));
                activity.internetPanelOpened = true;
            } else {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
    }
}
