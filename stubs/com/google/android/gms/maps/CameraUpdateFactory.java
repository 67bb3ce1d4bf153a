// Stand-in for Google Maps' CameraUpdateFactory (the SDK is not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, Float.NaN, Float.NaN);
    }

    public static CameraUpdate newCameraPosition(CameraPosition p) {
        return new CameraUpdate(p.target, p.zoom, p.tilt, p.bearing);
    }
}
