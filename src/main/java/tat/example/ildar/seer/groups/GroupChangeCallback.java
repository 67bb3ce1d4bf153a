/*
 * Handles the reply to change_group.php, which Group_Change_Activity.save sends. A 2xx reply with
 * a non-empty array whose first element is an object counts as success. On success it either
 * starts the image confirm request, which leads on to the upload, or posts GroupDoneRunnable to
 * show the changed toast and close the screen. A bad status or an empty or malformed reply posts
 * GroupChangeFailedRunnable, which clears isSending so that save can run again.
 */
package tat.example.ildar.seer.groups;


import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tat.example.ildar.seer.R;

/**
 * Handles the group-change reply. On success it either starts a ConfirmImageRequest or posts a UI
 * runnable.
 */
public final class GroupChangeCallback implements Callback {

    public final Group_Change_Activity.GroupChangeTask holder;

    public GroupChangeCallback(final Group_Change_Activity.GroupChangeTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Change_Activity.GroupChangeTask tempTask = this.holder;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            // A null body becomes empty text. JSONArray rejects empty text, so that case ends in
            // the JSONException branch.
            String jsonData = "";
            if (body != null) {
                jsonData = body.string();
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(jsonData));
            // An empty array is a failure, like a malformed one.
            if (jsonArray.length() == 0) {
                throw new JSONException("Empty reply");
            }
            // The first element is read only so that a non-object fails with JSONException.
            jsonArray.getJSONObject(0);
            Group_Change_Activity task = tempTask.outer;
            // With hasFollowUpTask set, the image steps run next. Otherwise the screen is updated
            // directly.
            if (task.hasFollowUpTask) {
                // This is called on the network thread, and the confirm request is enqueued from
                // here. isSending stays true while the image steps run.
                Group_Change_Activity.ConfirmImageRequest.start(task.new ConfirmImageRequest());
            } else {
                task.runOnUiThread(new GroupDoneRunnable(task, R.string.toast_group_changed));
            }
        } catch (IOException e) {
            // IO and JSON errors post the same runnable. Transport failures in onFailure() are only
            // printed.
            e.printStackTrace();
            tempTask.outer.runOnUiThread(new GroupChangeFailedRunnable(tempTask.outer));
        } catch (JSONException e) {
            e.printStackTrace();
            tempTask.outer.runOnUiThread(new GroupChangeFailedRunnable(tempTask.outer));
        }
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
    }
}
