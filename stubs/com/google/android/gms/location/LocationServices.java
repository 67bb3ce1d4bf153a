// Stand-in for Play services' LocationServices (location talks only to a Play services host): clients over Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

/**
 * Only Activity overloads exist here; Play services also accepts a Context.
 */
public final class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
