package com.yandex.mobile.ads.impl;

import ru.rustore.sdk.imaging.internal.i;
import tat.example.ildar.seer.service.ShareManager;

/** Kind 4: runs on its own thread and hands the short link to the UI thread for sharing. */
public final class T1 implements Runnable {
    public final ShareManager manager;
    public final int kind;
    public final String shortUrl;

    public T1(ShareManager manager, int kind, String shortUrl) {
        this.manager = manager;
        this.kind = kind;
        this.shortUrl = shortUrl;
    }

    @Override
    public final void run() {
        manager.activity.runOnUiThread(new i(manager, manager.activity, shortUrl, 0));
    }
}
