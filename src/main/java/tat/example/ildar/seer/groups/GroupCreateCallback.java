/*
 * Processes the server reply to a group creation request. If the first JSON object has result "1",
 * the activity's UploadImageTask runs next. Every other case takes one error path: another result,
 * an empty or malformed array, a non-2xx status or a transport failure. That path shows an error
 * toast, posts HideProgressRunnable to the UI thread to hide the progress bar, and sets isSending
 * to false.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class GroupCreateCallback implements okhttp3.Callback {
    /**
     * Back-reference to the creating task. Its outer activity supplies the toast, the progress bar
     * and the isSending flag.
     */
    public final Group_Create_Activity.CreateGroupTask owner;

    public GroupCreateCallback(Group_Create_Activity.CreateGroupTask task) {
        this.owner = task;
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        JSONArray jSONArray;
        final Group_Create_Activity.CreateGroupTask task = this.owner;
        try {
            try {
                if (response.isSuccessful()) {
                    okhttp3.ResponseBody responseBody = response.body();
                    String body = responseBody != null ? responseBody.string() : "";
                    jSONArray = new JSONArray(new JSONTokener(body));
                    // An empty array is a failure, like a malformed one.
                    if (jSONArray.length() == 0) {
                        throw new JSONException("Empty reply");
                    }
                    // Only the first element is read. For example, [{"result":"1"}] starts the
                    // upload and [{"result":"0"}] takes the error branch. A missing "result" key
                    // throws JSONException.
                    if (jSONArray.getJSONObject(0).getString("result").equals("1")) {
                        // On this branch isSending is left unchanged and the progress bar is not
                        // hidden. The upload task takes over from here.
                        Group_Create_Activity.UploadImageTask.launch(task.outer.new UploadImageTask());
                        return;
                    } else {
                        task.outer.showToast(task.outer.getResources().getString(R.string.image_has_been_error_sended));
                        // Hiding the progress bar touches a view, so it is posted to the UI
                        // thread, while showToast is called directly from the callback thread.
                        task.outer.runOnUiThread(new HideProgressRunnable(this));
                        task.outer.isSending = false;
                        return;
                    }
                }
                // Reached only when response.isSuccessful() is false. The outer catch handles it like a
                // transport error.
                response.close();
                throw new IOException("Unexpected code " + response);
            } catch (JSONException e) {
                e.printStackTrace();
                Group_Create_Activity activity = task.outer;
                activity.showToast(activity.getResources().getString(R.string.image_has_been_error_sended));
                task.outer.runOnUiThread(new HideProgressRunnable(this));
                task.outer.isSending = false;
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Group_Create_Activity activity = task.outer;
            activity.showToast(activity.getResources().getString(R.string.image_has_been_error_sended));
            task.outer.runOnUiThread(new HideProgressRunnable(this));
            task.outer.isSending = false;
        }
    }

    /**
     * A transport failure with no HTTP reply takes the same toast, progress hide and flag reset as
     * a rejected reply.
     */
    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        final Group_Create_Activity.CreateGroupTask task = this.owner;
        Group_Create_Activity group_Create_Activity = task.outer;
        group_Create_Activity.showToast(group_Create_Activity.getResources().getString(R.string.image_has_been_error_sended));
        task.outer.runOnUiThread(new HideProgressRunnable(this));
        task.outer.isSending = false;
    }
}
