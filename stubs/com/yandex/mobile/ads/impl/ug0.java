// Stand-in for a Yandex Mobile Ads internal interface (R8 name ug0) as exoplayer2/analytics/A implements it.
package com.yandex.mobile.ads.impl;

public interface ug0 {
    void release();
}
