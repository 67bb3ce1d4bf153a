/*
 * Click handler for one choice in the marker-type dialog. It creates a marker of type 43 at the
 * stored position, using the creation message and the dtp title strings, and then closes the
 * dialog.
 */
package tat.example.ildar.seer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDtpClickListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final LatLng position;
    public final AlertDialog dialog;

    public MarkerDtpClickListener(Main_Activity activity, LatLng position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each sibling listener differs only in the type number (41, 43 to 47) and the title
        // string. The dialog is dismissed only after createMarker returns.
        activity.createMarker(43, position.latitude, position.longitude, activity.getString(R.string.marker_create_message), activity.getString(R.string.marker_mobile_dtp));
        dialog.dismiss();
    }
}
