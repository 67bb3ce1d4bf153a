/*
 * Sets up the Google map once it is ready. It stores the map on the activity, turns off zoom
 * buttons, toolbar, compass, traffic and indoor maps, applies the day style and places the camera.
 * If a position was saved, it is shown with a marker. Then the long-click, marker, camera-idle,
 * click and camera-move listeners are attached, each bound to the same activity.
 */
package tat.example.ildar.seer;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final Main_Activity activity;

    public MapReadyCallback(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(@NonNull GoogleMap googleMap) {
        // The map is stored first because every following line reaches it through
        // activity.googleMap.
        activity.googleMap = googleMap;

        activity.googleMap.getUiSettings().setZoomControlsEnabled(false);
        activity.googleMap.getUiSettings().setMapToolbarEnabled(false);
        activity.googleMap.getUiSettings().setCompassEnabled(false);
        activity.googleMap.setTrafficEnabled(false);
        activity.googleMap.setIndoorEnabled(false);
        // The camera first goes to a fixed point at the current zoom level; a saved position below
        // moves it again.
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(45.517423, 71.209416), activity.zoomLevel));
        activity.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.day_style_json));

        if (activity.hasSavedPosition) {
            LatLng position = new LatLng(activity.savedLatitude, activity.savedLongitude);
            activity.showPosition(position, activity.cameraTilt, activity.zoomLevel, activity.cameraBearing);
            activity.positionMarker = activity.googleMap.addMarker(new MarkerOptions().position(position));
        }

        if (activity.myLocationEnabled) {
            // Enabling the my-location layer throws SecurityException without location permission,
            // so myLocationEnabled must only be true once permission is granted.
            activity.googleMap.setMyLocationEnabled(true);
        }

        activity.googleMap.setOnMapLongClickListener(new MapLongClickListener(activity));

        activity.googleMap.setOnMarkerClickListener(new MarkerClickListener(activity));

        activity.googleMap.setOnCameraIdleListener(new CameraIdleListener(activity));

        activity.googleMap.setOnMapClickListener(new MapClickListener(activity));

        activity.googleMap.setOnCameraMoveStartedListener(new CameraMoveStartedListener(activity));
    }
}
