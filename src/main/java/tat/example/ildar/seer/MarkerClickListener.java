/*
 * Handles a tap on a map marker whose snippet holds JSON with an id, a comment list and a speed.
 * It copies the id and comments into shared fields on Main_Activity, rebuilds the sheet title and
 * comment adapter, swaps in a new pulsing circle and then expands the bottom sheet.
 */
package tat.example.ildar.seer;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.json.JSONException;
import org.json.JSONObject;

/** Main_Activity marker click: select the marker, show it in the bottom sheet and pulse a circle on it. */
public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final Main_Activity activity;

    public MarkerClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Main_Activity a = activity;
        // Only loaded markers carry their data in the snippet.
        if (marker.getSnippet() == null) {
            // Returning false leaves the tap to the map's default handling, so a marker without a
            // snippet gets no sheet and no circle.
            return false;
        }
        try {
            // A missing key or malformed snippet jumps to the catch and returns false. Fields set
            // before the failing key keep their new values; for example, markerId is already
            // updated if "comments" is absent.
            JSONObject data = new JSONObject(marker.getSnippet());
            a.markerId = data.getInt("id");
            a.markerComments = data.getJSONArray("comments");
            int speed = data.getInt("speed");
            // The speed is appended only when positive. A title "A" with speed 60 shows "A, " plus
            // speed_text formatted with 60, while speed 0 shows just "A".
            a.sheetTitle.setText(speed > 0 ? marker.getTitle() + ", " + a.getString(R.string.speed_text, speed) : marker.getTitle());
            a.commentsAdapter.clear();
            for (int i = 0; i < a.markerComments.length(); i++) {
                a.commentsAdapter.add(a.markerComments.getJSONObject(i).getString("text"));
            }
        } catch (JSONException e) {
            return false;
        }
        // Only one circle exists at a time, so the previous marker's circle is removed before a
        // new one is animated.
        if (a.animatedCircle != null) {
            a.animatedCircle.remove();
            a.animatedCircle = null;
        }
        // Animates from 0 to 150 over 1500 ms, and each frame hands the value to
        // AnimationCircleUpdater at the marker's position.
        ValueAnimator pulse = ValueAnimator.ofFloat(0f, 150f);
        pulse.setDuration(1500);
        pulse.addUpdateListener(new AnimationCircleUpdater(a, marker.getPosition()));
        pulse.start();
        a.sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        return true;
    }
}
