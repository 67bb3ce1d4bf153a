/*
 * Handles the click on a dialog button shown over Other_Profile_Activity. It plays the click
 * sound, flags the profile screen for a fresh terms check, dismisses the dialog and opens
 * Terms_Of_Use_Activity.
 */
package tat.example.ildar.seer.feed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Kind 2: the terms dialog's button on Other_Profile_Activity opens the full terms; onResume asks again. */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object secondary;

    public DialogActionClickListener(Object target, int kind, Object secondary) {
        this.target = target;
        this.kind = kind;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        // target must be an Other_Profile_Activity and secondary an AlertDialog, or these casts
        // throw ClassCastException.
        Other_Profile_Activity activity = (Other_Profile_Activity) target;
        activity.playClickSound();
        // The flag is set before the new screen starts, so it is already true when the profile
        // screen comes back.
        activity.needsTermsCheck = true;
        ((AlertDialog) secondary).dismiss();
        activity.startActivity(new Intent(activity, Terms_Of_Use_Activity.class));
    }
}
