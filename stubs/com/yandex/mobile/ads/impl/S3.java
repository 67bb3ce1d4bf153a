// Stand-in for a Yandex Mobile Ads internal (R8 name S3); its static a, called by exoplayer2/analytics/A.release, has no evident behaviour here: a no-op.
package com.yandex.mobile.ads.impl;

public final class S3 {
    public static void a() {
    }
}
