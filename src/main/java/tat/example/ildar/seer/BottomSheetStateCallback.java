package tat.example.ildar.seer;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mobile.ads.impl.R2;

/**
 * Bottom sheet callback for Main_Activity that acts only on a change to the hidden state.
 */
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
        // State 5 is BottomSheetBehavior.STATE_HIDDEN.
        if (newState == 5) {
            R2 runnable = new R2(2, this);
            Main_Activity activity2 = activity;
            activity2.runOnUiThread(runnable);

            // A pending location update is sent once and the flag is cleared, so later hides do
            // not resend it.
            if (activity2.pendingLocationUpdate) {
                Main_Activity.PositionTask.start(activity2.new PositionTask(), activity2.pendingLatitude, activity2.pendingLongitude);
                activity2.pendingLocationUpdate = false;
            }

        }
    }
}
