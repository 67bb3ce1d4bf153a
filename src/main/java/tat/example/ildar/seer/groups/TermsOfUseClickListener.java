/*
 * Click handler for the terms-of-use dialog button: with the checkbox ticked it closes the dialog,
 * tells the comments activity the terms are accepted and stores termsofuse as 1; otherwise it
 * shows a toast and leaves the dialog open.
 */
package tat.example.ildar.seer.groups;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import tat.example.ildar.seer.R;

public final class TermsOfUseClickListener implements View.OnClickListener {
    public final Group_Comments_List_Activity activity;
    public final CheckBox checkBox;
    public final androidx.appcompat.app.AlertDialog dialog;

    public TermsOfUseClickListener(Group_Comments_List_Activity group_Comments_List_Activity, CheckBox checkBox, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = group_Comments_List_Activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Group_Comments_List_Activity group_Comments_List_Activity = this.activity;
        CheckBox checkBox = this.checkBox;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        if (checkBox.isChecked()) {
            dialog.dismiss();
            group_Comments_List_Activity.onTermsAccepted();
            SharedPreferences.Editor edit = group_Comments_List_Activity.preferences.edit();
            // apply writes asynchronously, so the stored value may not yet be on disk when onClick
            // returns.
            edit.putInt("termsofuse", 1);
            edit.apply();
            return;
        }
        // Reached only when the checkbox is unticked; the early return above skips it.
        group_Comments_List_Activity.showToast(group_Comments_List_Activity.getResources().getString(R.string.toast_terms_of_use));
    }
}
