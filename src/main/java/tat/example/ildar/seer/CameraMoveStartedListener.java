/*
 * Clears Main_Activity.following when the user drags the map, so updateLocation stops recentring.
 * Moves started by the app or API leave following unchanged.
 */
package tat.example.ildar.seer;

import com.google.android.gms.maps.GoogleMap;

/** Main_Activity camera move: a gesture stops following my location. */
public final class CameraMoveStartedListener implements GoogleMap.OnCameraMoveStartedListener {
    public final Main_Activity activity;

    public CameraMoveStartedListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        if (reason == REASON_GESTURE) {
            activity.following = false;
        }
    }
}
