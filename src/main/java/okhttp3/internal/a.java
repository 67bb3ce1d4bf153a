package okhttp3.internal;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.MarkerCreateDialogRunnable;
import tat.example.ildar.seer.ToastRunnable;

/** Main_Activity map long press: the marker chooser within 1 km of me, else the too-far toast. */
public final class a implements GoogleMap.OnMapLongClickListener {
    public final Main_Activity activity;

    public a(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        float[] distance = {Float.MAX_VALUE};
        if (activity.hasLocation) {
            Location.distanceBetween(activity.currentLatitude, activity.currentLongitude, latLng.latitude, latLng.longitude, distance);
        }
        activity.runOnUiThread(distance[0] > 1000 ? new ToastRunnable(activity, 0) : new MarkerCreateDialogRunnable(activity, latLng));
    }
}
