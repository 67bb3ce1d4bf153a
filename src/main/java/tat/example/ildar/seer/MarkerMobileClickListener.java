/*
 * Handles a click on the mobile DPS row of the marker dialog. It calls Main_Activity's
 * createMarker with 40 as the first argument, the stored latitude and longitude, and the
 * marker_create_message and marker_mobile_dps strings, and then dismisses the dialog.
 */
package tat.example.ildar.seer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerMobileClickListener implements View.OnClickListener {

    public final Main_Activity activity;
    public final LatLng position;
    public final AlertDialog dialog;

    public MarkerMobileClickListener(Main_Activity activity, LatLng position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Main_Activity activity2 = this.activity;
        activity2.createMarker(40, position.latitude, position.longitude, activity2.getResources().getString(R.string.marker_create_message), activity2.getResources().getString(R.string.marker_mobile_dps));
        // The dialog is closed only after createMarker has returned.
        dialog.dismiss();
    }
}
