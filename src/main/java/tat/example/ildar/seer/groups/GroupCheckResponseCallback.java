package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reply handler for the delete request sent by GroupDeleteListener.
 */
public final class GroupCheckResponseCallback implements Callback {

    public final Group_Change_Activity.DeleteProgressTask holder;

    public GroupCheckResponseCallback(final Group_Change_Activity.DeleteProgressTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Change_Activity.DeleteProgressTask task = this.holder;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            String jsonData = "";
            if (body != null) {
                jsonData = body.string();
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(jsonData));
            // Any non-empty array posts the UI runnable, and its contents are not read. An empty
            // array or an error posts nothing, and nothing here resets deleting.
            if (jsonArray.length() != 0) {
                task.outer.runOnUiThread(new androidx.core.widget.d(3, GroupCheckResponseCallback.this));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
    }
}
