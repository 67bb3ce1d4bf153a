// Stand-in for Yandex Mobile Ads' BannerAdEventListener (the SDK is not served; only the callbacks the app implements).
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();
}
