// Stand-in for a Yandex Mobile Ads internal value (R8 name e80) passed to ac3.d by exoplayer2/audio/o.
package com.yandex.mobile.ads.impl;

public final class e80 {
}
