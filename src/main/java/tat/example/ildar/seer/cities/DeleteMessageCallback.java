/*
 * Parses the reply to a message delete request and, when the reply is a non-empty JSON array,
 * calls messageDeleted on the owning comments activity's UI thread. A bad status, unreadable JSON
 * and transport failures are only printed.
 */
package tat.example.ildar.seer.cities;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/** Handles the delete reply: any non-empty array means deleted, and the comments screen closes. */
public final class DeleteMessageCallback implements Callback {
    public final City_Comments_List_Activity.DeleteMessageTask task;

    public DeleteMessageCallback(City_Comments_List_Activity.DeleteMessageTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            // The array's contents are never read. A reply of [] counts as not deleted, and any
            // element at all, such as [{}], counts as deleted.
            if (new JSONArray(response.body().string()).length() != 0)
                task.activity.runOnUiThread(task.activity::messageDeleted);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
