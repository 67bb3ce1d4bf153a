// Stand-in for a Yandex Mobile Ads internal view class (R8 name s11); its click lambda body a, reached from MultiModeClickListener, has no evident behaviour here: a no-op.
package com.yandex.mobile.ads.impl;

import android.view.View;

public class s11 {
    public static void a(s11 owner, View view) {
    }
}
