/*
 * Click handler for one choice in the marker-type dialog. It creates a marker of type 44 at the
 * stored position, using the creation message and the vesi title strings, and then closes the
 * dialog.
 */
package tat.example.ildar.seer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerVesiClickListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final LatLng position;
    public final AlertDialog dialog;

    public MarkerVesiClickListener(Main_Activity activity, LatLng position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each sibling listener passes its own type number and title string. Dismissal follows the
        // createMarker call, so the dialog stays open until createMarker returns.
        activity.createMarker(44, position.latitude, position.longitude, activity.getString(R.string.marker_create_message), activity.getString(R.string.marker_mobile_vesi));
        dialog.dismiss();
    }
}
