// Stand-in for Play services' LocationSettingsStatusCodes: basement's CommonStatusCodes (RESOLUTION_REQUIRED) under this name.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
}
