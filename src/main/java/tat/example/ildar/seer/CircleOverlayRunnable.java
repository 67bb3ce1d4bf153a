/*
 * Draws a red circle of radius 500 meters on Main_Activity's Google map around the given position.
 * It has to run on the UI thread, where map calls are made, and googleMap must already be set.
 */
package tat.example.ildar.seer;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public final class CircleOverlayRunnable implements Runnable {
    public final Main_Activity activity;
    public final LatLng position;

    public CircleOverlayRunnable(Main_Activity activity, LatLng latLng) {
        this.activity = activity;
        this.position = latLng;
    }

    @Override
    public final void run() {
        GoogleMap map = activity.googleMap;
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(position);
        circleOptions.radius(500.0d);
        circleOptions.strokeWidth(5.0f);
        // Stroke and fill use the same red. The outline has alpha 100 of 255 and the fill has
        // alpha 30, so the inside is much fainter than the edge.
        circleOptions.strokeColor(Color.argb(100, 253, 7, 7));
        circleOptions.fillColor(Color.argb(30, 253, 7, 7));
        map.addCircle(circleOptions);
    }
}
