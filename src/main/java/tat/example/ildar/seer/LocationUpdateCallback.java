/*
 * Receives fused location batches on the main looper, as registered in startLocationUpdates, and
 * hands the newest fix to Main_Activity.
 */
package tat.example.ildar.seer;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {
    public final Main_Activity activity;

    public LocationUpdateCallback(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        List<Location> locationList = locationResult.getLocations();
        // Keeps only the newest fix, which is the last in the batch. An empty batch sets
        // lastLocation to null, and updateLocation still runs.
        activity.lastLocation = locationList.isEmpty() ? null : locationList.get(locationList.size() - 1);
        // updateLocation reads lastLocation, so the field must be assigned before this call.
        activity.updateLocation();
    }
}
