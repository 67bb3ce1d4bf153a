/*
 * Runnable that asks the target's banner to load an ad from a fresh default request; the target
 * must be a Main_Activity, or the cast in run throws ClassCastException.
 */
package com.google.android.exoplayer2.ui;

import com.yandex.mobile.ads.common.AdRequest;

import tat.example.ildar.seer.Main_Activity;

/** App runnable, kind 1: loads the banner for a non-subscriber. */
public final class d implements Runnable {
    public final int b;
    public final Object c;

    public d(int kind, Object target) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        ((Main_Activity) this.c).banner.loadAd(new AdRequest.Builder().build());
    }
}
