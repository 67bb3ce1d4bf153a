// Stand-in for Yandex Mobile Ads' BannerAdView (the SDK is not served): loadAd reports a load, a click reports a click.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {
    public String adUnitId;
    public BannerAdSize adSize;
    public BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports a load, ignoring request and ad unit; the real view fetches an ad and can
        // report onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    @Override
    public boolean performClick() {
        if (listener != null) listener.onAdClicked();
        return super.performClick();
    }
}
