/*
 * Receives the reply to the profile request on the HTTP client's thread and turns it into a UI
 * update. The body is parsed as a JSON array, seven string fields are read from its first object,
 * and a ProfileUiUpdater carrying them is posted with runOnUiThread, because views may only be
 * touched on that thread. Two nested try blocks catch and log the errors.
 */
package tat.example.ildar.seer.profile;

import android.view.View;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.SetVisibilityRunnable;

/**
 * Handles the profile request. Every path ends by hiding the progress bar.
 */
public final class ProfileResponseCallback implements Callback {
    public final Other_Profile_Activity.ProfileHttpHolder fetcher;

    public ProfileResponseCallback(final Other_Profile_Activity.ProfileHttpHolder aFetcher) {
        fetcher = aFetcher;
    }

    @Override
    public final void onFailure(final Call call, final IOException exc) {
        exc.printStackTrace();
        fetcher.activity.runOnUiThread(new SetVisibilityRunnable(fetcher.activity.progressBar, View.INVISIBLE));
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        try {
            try {
                // A non-2xx status closes the response and is rethrown as IOException, so it lands
                // in the same catch as a failed body read.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                final ResponseBody responseBody = response.body();
                // A null body leaves answer empty; new JSONArray then throws JSONException because
                // there is no '[', and the outer catch handles it.
                String answer = "";
                if (responseBody != null) {
                    answer = responseBody.string();
                }

                final JSONArray jsonArr = new JSONArray(new JSONTokener(answer));
                // An empty array posts no update; only the progress bar is hidden.
                if (jsonArr.length() != 0) {
                    final JSONObject rss = jsonArr.getJSONObject(0);
                    // getString throws JSONException on any missing key, so one absent field drops
                    // the whole update.
                    final String nickname = rss.getString("nm");
                    final String city = rss.getString("mc");
                    final String age = rss.getString("pcmm");
                    final String height = rss.getString("plmm");
                    final String weight = rss.getString("mr");
                    final String hasAvatar = rss.getString("usim");
                    final String online = rss.getString("uo");
                    fetcher.activity.runOnUiThread(new ProfileUiUpdater(this, nickname, city, age, height, weight, hasAvatar, online));
                }
                fetcher.activity.runOnUiThread(new SetVisibilityRunnable(fetcher.activity.progressBar, View.INVISIBLE));
            } catch (final IOException exc) {
                exc.printStackTrace();
                fetcher.activity.runOnUiThread(new SetVisibilityRunnable(fetcher.activity.progressBar, View.INVISIBLE));
            }
        } catch (final JSONException exc) {
            exc.printStackTrace();
            fetcher.activity.runOnUiThread(new SetVisibilityRunnable(fetcher.activity.progressBar, View.INVISIBLE));
        }
    }
}
