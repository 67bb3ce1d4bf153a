// Stand-in for Google Maps' Marker (the SDK is not served): one marker on the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }
}
