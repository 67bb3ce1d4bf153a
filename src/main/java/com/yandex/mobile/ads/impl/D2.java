package com.yandex.mobile.ads.impl;

import android.app.Activity;
import android.widget.Toast;

/** App runnable, kind 2: shows a toast on Group_HashTags_List_Activity. */
public final class D2 implements Runnable {
    public final Activity activity;
    public final String text;

    public D2(Activity activity, int kind, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
