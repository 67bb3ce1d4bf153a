/*
 * Handles a hashtag HTTP response on the OkHttp thread: a successful body is parsed as a JSON
 * array, and a non-empty array posts a DeferredTaskRunnable with argument 1 to the holder's
 * activity UI thread. Bad status codes and malformed JSON are only printed.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class HashTagCallback implements okhttp3.Callback {
    public final Group_HashTag_Map_Activity.HashTagHolder holder;

    public HashTagCallback(Group_HashTag_Map_Activity.HashTagHolder hashTagHolder) {
        this.holder = hashTagHolder;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String string;
        try {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    // Closing first releases the response; the thrown IOException is caught by the
                    // inner handler.
                    throw new IOException("Unexpected code " + response);
                }
                okhttp3.ResponseBody body = response.body();
                if (body != null) {
                    string = body.string();
                } else {
                    string = "";
                }
                JSONArray jSONArray = new JSONArray(new JSONTokener(string));
                if (jSONArray.length() != 0) {
                    // Throws JSONException if element 0 is not an object, which skips posting the
                    // runnable.
                    jSONArray.getJSONObject(0);
                    this.holder.activity.runOnUiThread(new DeferredTaskRunnable(this, 1));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        iOException.printStackTrace();
    }
}
