/*
 * Persists the camera each time it settles and decides whether to fetch markers now or defer them.
 * The position goes into Main_Activity's fields and into its preferences, so the next onCreate
 * restores the same view.
 */
package tat.example.ildar.seer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Main_Activity camera idle: stores the camera and loads the markers around it, or keeps the
 * point pending while the bottom sheet is open.
 */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final Main_Activity activity;

    public CameraIdleListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraIdle() {
        Main_Activity a = activity;
        CameraPosition camera = a.googleMap.getCameraPosition();
        a.savedLatitude = camera.target.latitude;
        a.savedLongitude = camera.target.longitude;
        a.zoomLevel = camera.zoom;
        a.cameraTilt = camera.tilt;
        a.cameraBearing = camera.bearing;
        // Coordinates are narrowed to float, the same type onCreate reads them back with.
        a.settings.edit().putFloat("savedlat", (float) a.savedLatitude).putFloat("savedlon", (float) a.savedLongitude)
                .putFloat("zoom", camera.zoom).putFloat("tilt", camera.tilt).putFloat("bearing", camera.bearing).apply();
        // Only a hidden sheet starts a PositionTask for the new centre at once. In any other sheet
        // state the centre is parked in the pending fields and flagged, and nothing loads here.
        if (a.sheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            Main_Activity.PositionTask.start(a.new PositionTask(), a.savedLatitude, a.savedLongitude);
        } else {
            a.pendingLatitude = a.savedLatitude;
            a.pendingLongitude = a.savedLongitude;
            a.pendingLocationUpdate = true;
        }
    }
}
