/*
 * Handles the reply to the create-hashtag request. A 2xx reply holding a non-empty JSON array
 * whose first element is an object posts GroupTaskRunnable with code 1 to
 * Group_HashTags_List_Activity's UI thread. A bad status, bad JSON and transport failures are only
 * printed.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** A non-empty reply to the create-hashtag request posts the toast and the list reload. */
public final class CreateHashTagCallback implements Callback {
    public final Group_HashTags_List_Activity.CreateHashTagTask task;

    public CreateHashTagCallback(Group_HashTags_List_Activity.CreateHashTagTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            JSONArray array = new JSONArray(response.body().string());
            if (array.length() != 0) {
                // The element is read only so that a first element that is not an object throws
                // JSONException, and then nothing is posted.
                array.getJSONObject(0);
                task.outer.runOnUiThread(new GroupTaskRunnable(this, 1));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
