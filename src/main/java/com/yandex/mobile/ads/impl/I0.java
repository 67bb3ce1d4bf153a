package com.yandex.mobile.ads.impl;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

/** Kind 1 (the only one used): "yes" to the first like-app prompt turns on the later rating prompts. */
public final class I0 implements DialogInterface.OnClickListener {
    public final int b;
    public final Object c;

    public I0(int b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Main_Activity activity = (Main_Activity) c;
        activity.playClickSound();
        activity.saveBooleanSetting("likeapp", true);
        dialog.cancel();
    }
}
