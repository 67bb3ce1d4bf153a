/*
 * Hides the bottom sheet on any map tap; that hidden state is what CameraIdleListener checks
 * before loading markers straight away.
 */
package tat.example.ildar.seer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Main_Activity map click: hides the marker sheet. */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final Main_Activity activity;

    public MapClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        activity.sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
