/*
 * Watches Main_Activity's bottom sheet. When the sheet becomes hidden, it posts
 * RemoveCircleRunnable to the UI thread. If a location update was flagged as pending, it also
 * starts a PositionTask with the stored latitude and longitude and clears the flag.
 */
package tat.example.ildar.seer;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final Main_Activity activity;

    public BottomSheetStateCallback(Main_Activity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.runOnUiThread(new RemoveCircleRunnable(activity));

            if (activity.pendingLocationUpdate) {
                Main_Activity.PositionTask.start(activity.new PositionTask(), activity.pendingLatitude, activity.pendingLongitude);
                // Clearing the flag stops a later hide from starting the same update again.
                activity.pendingLocationUpdate = false;
            }

        }
    }
}
