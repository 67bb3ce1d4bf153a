// Stand-in for Yandex Mobile Ads' AdRequestError (the SDK is not served).
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    private final int code;

    public AdRequestError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
