/*
 * Configures the Google map once it is ready and stores it on the activity: it switches off zoom
 * buttons, toolbar, compass, traffic and indoor layers, centers the camera on the activity's
 * latitude and longitude strings, optionally drops a marker there, enables the my-location layer
 * and applies a night style from a raw resource. The activity must set latitude, longitude and
 * showMarker before the map becomes ready.
 */
package tat.example.ildar.seer.groups;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import tat.example.ildar.seer.R;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final Group_HashTag_Map_Activity activity;

    public MapReadyCallback(Group_HashTag_Map_Activity group_HashTag_Map_Activity) {
        this.activity = group_HashTag_Map_Activity;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        Group_HashTag_Map_Activity group_HashTag_Map_Activity = this.activity;
        group_HashTag_Map_Activity.map = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        group_HashTag_Map_Activity.map.getUiSettings().setMapToolbarEnabled(false);
        group_HashTag_Map_Activity.map.getUiSettings().setCompassEnabled(false);
        group_HashTag_Map_Activity.map.setTrafficEnabled(false);
        group_HashTag_Map_Activity.map.setIndoorEnabled(false);
        // Double.parseDouble throws NumberFormatException or NullPointerException for a
        // non-numeric or null string, and nothing here catches it.
        double parseDouble = Double.parseDouble(group_HashTag_Map_Activity.latitude);
        double parseDouble2 = Double.parseDouble(group_HashTag_Map_Activity.longitude);
        // Zoom level 14 is passed straight to newLatLngZoom.
        group_HashTag_Map_Activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(parseDouble, parseDouble2), 14.0f));
        if (group_HashTag_Map_Activity.showMarker) {
            GoogleMap map = group_HashTag_Map_Activity.map;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(parseDouble, parseDouble2));
            map.addMarker(markerOptions);
        }
        group_HashTag_Map_Activity.map.setMyLocationEnabled(true);
        group_HashTag_Map_Activity.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(group_HashTag_Map_Activity, R.raw.night_style_json));
    }
}
