// Stand-in for a Yandex Mobile Ads internal value (R8 name eq) made from a Bundle by ag1.a.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class eq {
    public final Bundle bundle;

    public eq(Bundle bundle) {
        this.bundle = bundle;
    }
}
