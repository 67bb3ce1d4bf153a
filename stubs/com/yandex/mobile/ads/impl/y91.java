// Stand-in for a Yandex Mobile Ads internal callback (R8 name y91) as exoplayer2/text/cea/d implements it.
package com.yandex.mobile.ads.impl;

public interface y91 {
    void invoke(Object value);
}
