/*
 * Click handler for the terms dialog of My_Profile_Activity. With the agreement box checked, it
 * dismisses the dialog and saves "termsofuse" as 1; otherwise it shows a reminder toast and the
 * dialog stays open.
 */
package tat.example.ildar.seer.profile;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.R;

public final class TermsAcceptListener implements View.OnClickListener {

    public final My_Profile_Activity activity;
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public TermsAcceptListener(My_Profile_Activity activity, CheckBox checkBox, AlertDialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        My_Profile_Activity activity = this.activity;
        if (checkBox.isChecked()) {
            dialog.dismiss();
            SharedPreferences.Editor editor = activity.settings.edit();
            editor.putInt("termsofuse", 1);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so later reads already see the flag.
            editor.apply();
        } else
            activity.showToast(activity.getResources().getString(R.string.toast_terms_of_use));
    }
}
