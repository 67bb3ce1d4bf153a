/*
 * OK button of the terms-of-use dialog. With the box ticked, it closes the dialog and stores
 * acceptance. Otherwise it shows a toast and keeps the dialog open.
 */
package tat.example.ildar.seer;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.profile.OtherProfileToastRunnable;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** OK button of Other_Profile_Activity's terms dialog: accepts only with the box ticked. */
public final class TermsCheckClickListener implements View.OnClickListener {
    public final Other_Profile_Activity activity;
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public TermsCheckClickListener(Other_Profile_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (checkBox.isChecked()) {
            dialog.dismiss();
            // Stores 1 under "termsofuse"; apply() updates the preferences in memory at once and
            // writes them to disk asynchronously.
            activity.settings.edit().putInt("termsofuse", 1).apply();
        } else
            new OtherProfileToastRunnable(activity, activity.getString(R.string.toast_terms_of_use)).run();
    }
}
