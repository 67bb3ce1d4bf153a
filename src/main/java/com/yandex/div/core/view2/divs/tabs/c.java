package com.yandex.div.core.view2.divs.tabs;

import com.google.android.gms.maps.GoogleMap;

import tat.example.ildar.seer.Main_Activity;

/** Main_Activity camera move: a gesture stops following my location. */
public final class c implements GoogleMap.OnCameraMoveStartedListener {
    public final Main_Activity activity;

    public c(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        if (reason == REASON_GESTURE) {
            activity.following = false;
        }
    }
}
