/*
 * Turns the server's hashtag list for the create-message screen into the activity's hashtags
 * table, then opens the picker on the UI thread. Each JSON object becomes one row of two strings,
 * taken from its "hi" and "hn" fields. Every failure, including an HTTP error, is only printed, so
 * the screen gets no signal when the list fails to load.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupListResponseCallback implements Callback {

    public final Group_Create_Message_Activity.GroupsLoadHolder parent;

    public GroupListResponseCallback(final Group_Create_Message_Activity.GroupsLoadHolder parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Create_Message_Activity.GroupsLoadHolder task = this.parent;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            String jsonData = "";
            if (body != null) {
                jsonData = body.string();
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(jsonData));
            // An empty array returns before hashtags is touched, so any earlier table stays in
            // place and no picker opens.
            if (jsonArray.length() == 0) {
                return;
            }
            JSONObject jsonObject;
            task.outer.hashtags = null;
            // The table has one row per array element; for example, three objects give a 3 by 2
            // table.
            task.outer.hashtags = new String[jsonArray.length()][2];
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                task.outer.hashtags[i][0] = jsonObject.getString("hi");
                task.outer.hashtags[i][1] = jsonObject.getString("hn");
            }
            // The picker is posted only after the whole table is filled. A missing key throws
            // partway through the loop, which leaves a partly filled table and opens no picker.
            task.outer.runOnUiThread(new HashtagPickerRunnable(task.outer));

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
