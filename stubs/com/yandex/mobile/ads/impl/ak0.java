// Stand-in for a Yandex Mobile Ads internal (R8 name ak0); its static h, called by exoplayer2/text/cea/d, has no evident behaviour here: a no-op.
package com.yandex.mobile.ads.impl;

public final class ak0 {
    public static void h(o72 owner, y72 change) {
    }
}
