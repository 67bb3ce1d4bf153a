// Stand-in for Play services' FusedLocationProviderClient: passes on the GPS and network fixes of Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                // priority is ignored and each provider that exists reports on its own, one fix
                // per result, unlike the fused client, which picks its sources by priority.
                manager.requestLocationUpdates(provider, request.interval, 0f, listener, looper);
            }
        }
        return Tasks.forResult(null);
    }
}
