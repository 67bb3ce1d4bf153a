/*
 * On click plays the activity's click sound and shows a list dialog whose second label depends on
 * isBlocked at that moment; the tapped index goes to ActivityClickListener.
 */
package tat.example.ildar.seer.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.R;

/** The report button opens the two-item dialog (0 report, 1 block or unblock). */
public final class ReportButtonClickListener implements View.OnClickListener {
    public final Other_Profile_Activity activity;

    public ReportButtonClickListener(Other_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.playClickSound();
        // The labels are fixed when the dialog is built, so a change to isBlocked while it is open
        // does not relabel it.
        String[] items = {activity.getString(R.string.report_user_text),
                activity.getString(activity.isBlocked ? R.string.unblock_user_text : R.string.block_user_text)};
        new AlertDialog.Builder(activity).setItems(items, new ActivityClickListener(activity)).show();
    }
}
