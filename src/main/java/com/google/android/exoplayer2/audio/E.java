package com.google.android.exoplayer2.audio;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import tat.example.ildar.seer.Main_Activity;

/** Main_Activity map click: hides the marker sheet. */
public final class E implements GoogleMap.OnMapClickListener {
    public final Main_Activity activity;

    public E(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        activity.sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
