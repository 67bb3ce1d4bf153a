package com.google.android.exoplayer2.ui;

import com.yandex.mobile.ads.common.AdRequest;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupChangeCallbackC;

/** App runnable: kind 1 loads the banner for a non-subscriber; kind 3 ends a saved group change. */
public final class d implements Runnable {
    public final int b;
    public final Object c;

    public d(int kind, Object target) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        if (this.b == 1) {
            ((Main_Activity) this.c).banner.loadAd(new AdRequest.Builder().build());
            return;
        }
        new com.google.android.material.timepicker.d(3, ((GroupChangeCallbackC) this.c).handler.activity).run();
    }
}
