// Stand-in for Google Maps' Circle (the SDK is not served): one circle on the stand-in map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    public final CircleOptions options;

    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void setRadius(double radius) {
        options.radius(radius);
    }

    public void remove() {
        map.circles.remove(this);
    }
}
