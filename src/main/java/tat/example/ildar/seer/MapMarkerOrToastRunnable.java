/*
 * Has two uses, chosen by mode. In mode 0 it adds a marker to Main_Activity's map and keeps the
 * returned Marker. In any other mode it replaces Feed_Posts_List_Activity's current toast with a
 * new long toast centered on screen. Both branches touch the map or the window, so it has to run
 * on the UI thread.
 */
package tat.example.ildar.seer;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

/**
 * In mode 0, data must be a com.google.android.gms.maps.model.MarkerOptions and the result goes into
 * Main_Activity markers. Any other mode shows data as a String toast in Feed_Posts_List_Activity.
 */
public final class MapMarkerOrToastRunnable implements Runnable {
    public final int mode;
    public final FragmentActivity target;
    public final Object data;

    public MapMarkerOrToastRunnable(FragmentActivity activity, Object obj, int i) {
        this.mode = i;
        this.target = activity;
        this.data = obj;
    }

    @Override
    public final void run() {
        FragmentActivity host = this.target;
        Object obj = this.data;
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) host;
                // addMarker runs first and its result is what goes into the list, so markers holds
                // Marker objects, not the options that built them.
                mainActivity.markers.add(mainActivity.googleMap.addMarker((com.google.android.gms.maps.model.MarkerOptions) obj));
                return;
            default:
                String str = (String) obj;
                Feed_Posts_List_Activity feedPostsListActivity = (Feed_Posts_List_Activity) host;
                try {
                    // While the activity is finishing, no toast is made and the field keeps its
                    // previous toast.
                    if (!feedPostsListActivity.isFinishing()) {
                        Toast toast = feedPostsListActivity.toast;
                        if (toast != null) {
                            // The old toast is cancelled first, so only the newest message stays
                            // on screen instead of messages queueing one after another.
                            toast.cancel();
                        }
                        // A BadTokenException from a gone window is ignored.
                        feedPostsListActivity.toast = Toast.makeText(feedPostsListActivity, str, Toast.LENGTH_LONG);
                        feedPostsListActivity.toast.setGravity(Gravity.CENTER, 0, 0);
                        feedPostsListActivity.toast.show();
                    }
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
        }
    }
}
