// Stand-in for Google Maps' BitmapDescriptor (the SDK is not served): a drawable resource or a default-marker hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
