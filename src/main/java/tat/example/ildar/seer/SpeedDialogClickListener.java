/*
 * Handles a dialog click for two screens picked by type. Type 0 swaps the current main activity
 * dialog for a speed input dialog. Any other type closes a city messages menu and checks again the
 * list row it was opened for.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class SpeedDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final int type;

    public SpeedDialogClickListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: Main_Activity activity = ((Main_Activity) this.activity);
                activity.playClickSound();

                // The new dialog is built and shown before the old one is cancelled. Its only
                // button is OK, handled by MarkerSpeedDialogListener type 0.
                AlertDialog.Builder speedDialogBuilder = new AlertDialog.Builder(activity);
                LayoutInflater speedInflater = activity.getLayoutInflater();
                View speedLayout = speedInflater.inflate(R.layout.dialog_set_speed,
                        activity.findViewById(R.id.dialog_set_speed));
                // The input is kept on the activity, which is also handed to
                // MarkerSpeedDialogListener.
                activity.speedInput = speedLayout.findViewById(R.id.editSpeed);
                speedDialogBuilder.setView(speedLayout);
                speedDialogBuilder.setTitle(R.string.marker_speed_title);
                speedDialogBuilder.setMessage(R.string.marker_speed_message);
                speedDialogBuilder.setPositiveButton(R.string.ok_button_text, new MarkerSpeedDialogListener(activity, 0));

                AlertDialog alertSpeedDialog = speedDialogBuilder.create();
                alertSpeedDialog.show();
                dialog.cancel();
                break;
            default: City_Messages_List_Activity activity1 = (City_Messages_List_Activity) this.activity;
                activity1.playClickSound();
                dialog.cancel();
                // The row at listPosition is marked checked again after the menu closes, and
                // menuDialogShown is cleared so the menu counts as closed.
                activity1.messagesList.setItemChecked(activity1.listPosition, true);
                activity1.menuDialogShown = false;
                break;
        }
    }
}
