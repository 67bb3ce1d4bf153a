/*
 * Builds and shows the marker-type dialog for one map position. It inflates dialog_long_click and
 * attaches a listener to each of its eight option rows; every listener gets the activity, the
 * position and the dialog. It then shows the dialog and calls onMarkerDialogShown. Each listener
 * receives the dialog so it can dismiss it after acting, as MarkerMobileClickListener does. It
 * must run on the UI thread.
 */
package tat.example.ildar.seer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerCreateDialogRunnable implements Runnable {
    public final Main_Activity activity;
    public final LatLng position;

    public MarkerCreateDialogRunnable(final Main_Activity activity, LatLng latLng) {
        this.activity = activity;
        this.position = latLng;
    }

    @Override
    public final void run() {
        final Main_Activity outer = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(outer);
        builder.setTitle(R.string.marker_create_list_title);
        View inflare = View.inflate(outer, R.layout.dialog_long_click, null);
        LinearLayout markerDpsB = (LinearLayout) inflare.findViewById(R.id.markerMobDps);
        LinearLayout markerMotobatB = (LinearLayout) inflare.findViewById(R.id.markerMobMotobat);
        LinearLayout markerCameraB = (LinearLayout) inflare.findViewById(R.id.markerMobCamera);
        LinearLayout markerDtpB = (LinearLayout) inflare.findViewById(R.id.markerMobDtp);
        LinearLayout markerVesiB = (LinearLayout) inflare.findViewById(R.id.markerMobVesi);
        LinearLayout markerRemontB = (LinearLayout) inflare.findViewById(R.id.markerMobRemont);
        LinearLayout markerTextB = (LinearLayout) inflare.findViewById(R.id.markerMobText);
        LinearLayout markerZonaB = (LinearLayout) inflare.findViewById(R.id.markerMobZona);
        builder.setView(inflare);

        // The dialog is created before the listeners because each listener keeps a reference to
        // it; it is not shown yet.
        AlertDialog dialog = builder.create();
        markerDpsB.setOnClickListener(new MarkerMobileClickListener(outer, this.position, dialog));
        markerMotobatB.setOnClickListener(new MarkerMotobatClickListener(outer, this.position, dialog));
        markerCameraB.setOnClickListener(new MarkerCameraClickListener(outer, this.position, dialog));
        markerDtpB.setOnClickListener(new MarkerDtpClickListener(outer, this.position, dialog));
        markerVesiB.setOnClickListener(new MarkerVesiClickListener(outer, this.position, dialog));
        markerRemontB.setOnClickListener(new MarkerRemontClickListener(outer, this.position, dialog));
        markerTextB.setOnClickListener(new MarkerTextClickListener(outer, this.position, dialog));
        markerZonaB.setOnClickListener(new MarkerZonaClickListener(outer, this.position, dialog));

        // verticalMargin is a fraction of the container height. It is set before show, so the
        // window is laid out with it from the start.
        try {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().verticalMargin = -0.2f;
            }
        } catch (NullPointerException unused) {
        }

        dialog.show();
        // onMarkerDialogShown runs right after show returns, not when the dialog is closed.
        outer.onMarkerDialogShown();
    }
}
