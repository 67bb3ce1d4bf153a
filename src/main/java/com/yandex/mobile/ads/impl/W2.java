package com.yandex.mobile.ads.impl;

import android.view.View;

/** Kind 4: shows the video preview once its upload succeeded. */
public final class W2 implements Runnable {
    public final int kind;
    public final Object target;

    public W2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((View) target).setVisibility(View.VISIBLE);
    }
}
