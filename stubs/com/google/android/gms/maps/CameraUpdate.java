// Stand-in for Google Maps' CameraUpdate (the SDK is not served): the parts of a camera position it sets (null/NaN = keep).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom, tilt, bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition p) {
        return new CameraPosition(target != null ? target : p.target, Float.isNaN(zoom) ? p.zoom : zoom,
                Float.isNaN(tilt) ? p.tilt : tilt, Float.isNaN(bearing) ? p.bearing : bearing);
    }
}
