// Stand-in for a Yandex Mobile Ads internal (R8 name ac3) as exoplayer2/audio/l and o call it.
package com.yandex.mobile.ads.impl;

public interface ac3 {
    void b(String value);

    void d(e80 value);
}
