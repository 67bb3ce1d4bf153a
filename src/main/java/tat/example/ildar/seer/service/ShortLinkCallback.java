/*
 * Handles the short-link reply. On success it reads short_url from the first object of a JSON
 * array and starts ShareLinkRunnable with it on a new thread. A network failure, a non-2xx status,
 * a failed body read or bad JSON each call ShareManager.startShare with the toast_not_network
 * string. The failures inside onResponse also post a SetVisibilityRunnable for progressBar first.
 */
package tat.example.ildar.seer.service;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;



import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SetVisibilityRunnable;

public final class ShortLinkCallback implements Callback {
    /**
     * Carries the ShareManager that sent the request, reached through holder.manager.
     */
    public final ShareManager.ClientHolder holder;
    public final Activity activity;
    public final ProgressBar progressBar;

    public ShortLinkCallback(final ShareManager.ClientHolder aClientHolder, final Activity activity, final ProgressBar progressBar) {
        holder = aClientHolder;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * Unlike the failures in onResponse, this path posts nothing for progressBar.
     */
    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
        ShareManager.startShare(holder.manager, activity, activity.getResources().getString(R.string.toast_not_network));
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        try {
            try {
                // Closing and rethrowing as IOException sends a non-2xx status to the catch below.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                final ResponseBody responseBody = response.body();
                String answer = "";
                if (responseBody != null) {
                    answer = responseBody.string();
                }

                // A null body becomes "", and new JSONArray throws JSONException on it.
                final JSONArray jsonArr = new JSONArray(new JSONTokener(answer));
                // An empty array starts nothing and posts nothing, not even the progress bar
                // change.
                if (jsonArr.length() != 0) {
                    final JSONObject rss = jsonArr.getJSONObject(0);
                    // A missing short_url key throws JSONException and takes the error path.
                    final String shortUrl = rss.getString("short_url");
                    new Thread(new ShareLinkRunnable(holder.manager, shortUrl)).start();
                }
            } catch (final IOException e) {
                activity.runOnUiThread(new SetVisibilityRunnable(progressBar, View.INVISIBLE));
                ShareManager.startShare(holder.manager, activity, activity.getResources().getString(R.string.toast_not_network));
                e.printStackTrace();
            }
        } catch (final JSONException e) {
            activity.runOnUiThread(new SetVisibilityRunnable(progressBar, View.INVISIBLE));
            ShareManager.startShare(holder.manager, activity, activity.getResources().getString(R.string.toast_not_network));
            e.printStackTrace();
        }
    }
}
