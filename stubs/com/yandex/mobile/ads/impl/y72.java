// Stand-in for a Yandex Mobile Ads internal (R8 name y72) that exoplayer2/text/cea/d passes to ak0.h.
package com.yandex.mobile.ads.impl;

public final class y72 {
}
