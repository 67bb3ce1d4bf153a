// Stand-in for a Yandex Mobile Ads internal (R8 name dq, a Bundle creator) as exoplayer2/analytics/z implements it.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public interface dq {
    eq fromBundle_2(Bundle bundle);
}
