/*
 * Routes a long press either to the marker creation dialog or to a toast, both posted through
 * runOnUiThread.
 */
package tat.example.ildar.seer;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/** Main_Activity map long press: the marker chooser within 1 km of me, else the too-far toast. */
public final class MapLongClickListener implements GoogleMap.OnMapLongClickListener {
    public final Main_Activity activity;

    public MapLongClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        // Float.MAX_VALUE makes the press count as too far when no fix exists yet. A fix 800 m
        // away opens the dialog, and one 1200 m away shows the toast.
        float[] distance = {Float.MAX_VALUE};
        if (activity.hasLocation) {
            Location.distanceBetween(activity.currentLatitude, activity.currentLongitude, latLng.latitude, latLng.longitude, distance);
        }
        activity.runOnUiThread(distance[0] > 1000 ? new ToastRunnable(activity, 0) : new MarkerCreateDialogRunnable(activity, latLng));
    }
}
