/*
 * Shows text as a centered long toast on Other_Profile_Activity, cancelling the one held in its
 * toast field first. The work is skipped while the activity is finishing, and a BadTokenException,
 * thrown when the window token is no longer valid, is swallowed.
 */
package tat.example.ildar.seer.profile;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

/** Shows text as Other_Profile_Activity's toast, replacing the previous one. */
public final class OtherProfileToastRunnable implements Runnable {
    public final Other_Profile_Activity activity;
    public final String text;

    public OtherProfileToastRunnable(Other_Profile_Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        try {
            if (!activity.isFinishing()) {
                if (activity.toast != null)
                    activity.toast.cancel();
                activity.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            }
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
