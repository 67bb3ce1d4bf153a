// Stand-in for Google Maps' GoogleMap (the SDK is not served): keeps what the app adds so a run or test can read it and fire the listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public MapStyleOptions style;
    public int mapType = 1;
    public boolean myLocationEnabled, trafficEnabled, indoorEnabled = true;
    public OnMapLongClickListener onMapLongClickListener;
    public OnMapClickListener onMapClickListener;
    public OnMarkerClickListener onMarkerClickListener;
    public OnCameraIdleListener onCameraIdleListener;
    public OnCameraMoveStartedListener onCameraMoveStartedListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    // Like the real map, a camera change reports a developer move and then idle on the main looper.
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraMoveStartedListener != null) onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once through moveCamera, whereas the real map animates over time.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        // Reports success for any non-null style without parsing the JSON, whereas the real map
        // returns false when the style fails to parse.
        this.style = style;
        return style != null;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag; the real map throws SecurityException when the app lacks location
        // permission.
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener l) {
        onMapLongClickListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        onMapClickListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        onMarkerClickListener = l;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener l) {
        onCameraIdleListener = l;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) {
        onCameraMoveStartedListener = l;
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }
}
