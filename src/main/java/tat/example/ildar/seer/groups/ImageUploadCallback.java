/*
 * Handles the server reply to the group image upload, the step GroupCreateCallback chains into. If
 * the first JSON object's "result" is "1", UploadDoneRunnable mode 0 is posted to the UI thread.
 * Every other outcome takes one error path: another result, an empty or malformed array, a non-2xx
 * status or a transport failure. That path shows an error toast, posts GroupTaskRunnable mode 0 to
 * hide the progress bar, and sets isSending to false.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class ImageUploadCallback implements okhttp3.Callback {
    /**
     * Back-reference that GroupTaskRunnable mode 0 reads to reach the activity's progress bar.
     */
    public final Group_Create_Activity.UploadImageTask upload;

    public ImageUploadCallback(Group_Create_Activity.UploadImageTask task) {
        this.upload = task;
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        JSONArray jSONArray;
        final Group_Create_Activity.UploadImageTask task = this.upload;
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
                    // For example, [{"result":"1"}] succeeds, while [{"result":"2"}] fails through
                    // this branch and [{}] fails through the JSONException from getString.
                    if (jSONArray.getJSONObject(0).getString("result").equals("1")) {
                        // Unlike every failure branch, this one leaves isSending unchanged.
                        task.outer.runOnUiThread(new UploadDoneRunnable(this, 0));
                        return;
                    } else {
                        task.outer.showToast(task.outer.getResources().getString(R.string.image_has_been_error_sended));
                        // Mode 0 must be used with this callback type, because GroupTaskRunnable
                        // casts its target to ImageUploadCallback for that mode.
                        task.outer.runOnUiThread(new GroupTaskRunnable(this, 0));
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
                task.outer.runOnUiThread(new GroupTaskRunnable(this, 0));
                task.outer.isSending = false;
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Group_Create_Activity activity = task.outer;
            activity.showToast(activity.getResources().getString(R.string.image_has_been_error_sended));
            task.outer.runOnUiThread(new GroupTaskRunnable(this, 0));
            task.outer.isSending = false;
        }
    }

    /**
     * A transport failure gets the same toast, progress hide and flag reset as a rejected reply.
     */
    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        final Group_Create_Activity.UploadImageTask task = this.upload;
        Group_Create_Activity group_Create_Activity = task.outer;
        group_Create_Activity.showToast(group_Create_Activity.getResources().getString(R.string.image_has_been_error_sended));
        task.outer.runOnUiThread(new GroupTaskRunnable(this, 0));
        task.outer.isSending = false;
    }
}
