package com.yandex.mobile.ads.impl;

import tat.example.ildar.seer.BottomSheetStateCallback;
import tat.example.ildar.seer.Main_Activity;

/** Kind 2 (the only one used): the marker sheet was hidden, so the selection circle goes. */
public final class R2 implements Runnable {
    public final int b;
    public final Object c;

    public R2(int b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        Main_Activity activity = ((BottomSheetStateCallback) c).activity;
        if (activity.animatedCircle != null) {
            activity.animatedCircle.remove();
            activity.animatedCircle = null;
        }
    }
}
