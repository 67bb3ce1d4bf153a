// Stand-in for Play services' LocationSettingsResponse (a passed settings check).
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
