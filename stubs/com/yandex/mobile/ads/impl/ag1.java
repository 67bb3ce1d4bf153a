// Stand-in for a Yandex Mobile Ads internal (R8 name ag1): the Bundle factory exoplayer2/analytics/z calls.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class ag1 {
    public static eq a(Bundle bundle) {
        return new eq(bundle);
    }
}
