/*
 * Reacts to banner ad events for Main_Activity. On each click it sends a POST with a multipart
 * form holding the current user id, whose response goes to TokenResponseCallback, and it counts
 * the click in the activity. A load failure with code 3 marks the banner unavailable.
 */
package tat.example.ildar.seer;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class BannerAdListener implements BannerAdEventListener {

    public final Main_Activity activity;

    public BannerAdListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("user_id", activity.currentUserId());
        bodyBuilder.addFormDataPart("server_repeat", "");

        MultipartBody reqBody = bodyBuilder.build();

        Request.Builder request = new Request.Builder();
        com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), activity.serverUrl, "users/ads_open.php", request);
        request.method("POST", reqBody);
        Request r = request.build();

        okhttp3.Call call = client.newCall(r);
        // enqueue returns at once, so the click count below is updated without waiting for the
        // server's answer.
        call.enqueue(new TokenResponseCallback());

        int i2 = activity.adClickCount + 1;
        activity.adClickCount = i2;

        // Only the second click calls handleRepeatedAdClick. Later clicks push the count past 2
        // and never match again.
        if (i2 == 2) {
            activity.handleRepeatedAdClick();
        }
    }

    @Override 
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        // Failures with any other code leave bannerAvailable as it was.
        if (adRequestError.getCode() == 3) {
            activity.bannerAvailable = false;
        }
    }

    @Override 
    public final void onAdLoaded() {
    }

}
