// Stand-in for a Yandex Mobile Ads internal interface (R8 name cr) that exoplayer2/analytics/n implements; it declares nothing n needs.
package com.yandex.mobile.ads.impl;

public interface cr {
}
