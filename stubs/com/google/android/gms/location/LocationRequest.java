// Stand-in for Play services' LocationRequest: the interval is what the LocationManager is asked for.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public long interval = 3600000;
    public int priority = 102;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * There is no range check, so a negative value is stored, whereas Play services rejects it
     * with IllegalArgumentException.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
