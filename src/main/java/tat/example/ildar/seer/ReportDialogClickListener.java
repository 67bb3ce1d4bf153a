/*
 * Handles dialog clicks for two screens picked by type. Type 0 is the Cancel button of the main
 * activity's like-app prompt. Any other type is a report menu on Open_Image_Activity, whose first
 * item shows a centered confirmation toast.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final int type;

    public ReportDialogClickListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: ((Main_Activity) activity).playClickSound();
                (((Main_Activity) activity)).saveBooleanSetting("likeappsuccessful", false);

                dialog.cancel();
                break;
            default: Open_Image_Activity activity = (Open_Image_Activity) this.activity;
                // the first list item sends the report
                if (which == 0) {
                    activity.playClickSound();
                    String message = activity.getResources().getString(R.string.toast_report_sended);
                    // The toast uses the application context and is skipped once the activity is
                    // finishing. A BadTokenException is caught and ignored.
                    try {
                        if (!activity.isFinishing()) {
                            Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (android.view.WindowManager.BadTokenException ignored) {
                    }
                }
                break;
        }
    }
}
