// Stand-in for Google Maps' UiSettings (the SDK is not served): keeps the switches the app sets.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean zoomControls, mapToolbar = true, compass = true;

    public void setZoomControlsEnabled(boolean on) {
        zoomControls = on;
    }

    public void setMapToolbarEnabled(boolean on) {
        mapToolbar = on;
    }

    public void setCompassEnabled(boolean on) {
        compass = on;
    }
}
