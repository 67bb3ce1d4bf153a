/*
 * Handles the third and last step of a save with an image, which UploadImageRequest.send sends
 * once the confirm step succeeded. A 2xx JSON array whose first element has result "1" posts
 * GroupDoneRunnable, which shows the group-changed toast and closes the screen. Any other outcome
 * gives the image error toast, hides the progress bar and clears isSending, and the form stays
 * open. Saving again then sends the change request first, followed by the confirm and upload
 * steps.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SetVisibilityRunnable;

/**
 * Handles the server reply to the image upload. Every failure path shows the same error toast,
 * posts a UI runnable and sets the activity's isSending to false.
 */
public final class GroupImageUploadCallback implements okhttp3.Callback {
    public final Group_Change_Activity.UploadImageRequest handler;

    public GroupImageUploadCallback(Group_Change_Activity.UploadImageRequest request) {
        this.handler = request;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String string;
        Group_Change_Activity.UploadImageRequest request = this.handler;
        Group_Change_Activity activity;
        try {
            // IOException is caught by the inner try and JSONException by the outer one, so each
            // has its own error branch.
            try {
                // A non-2xx reply is thrown as an IOException so it takes the same branch as a
                // failed body read.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                okhttp3.ResponseBody body = response.body();
                // A missing body is read as empty text rather than a null string.
                if (body != null) {
                    string = body.string();
                } else {
                    string = "";
                }
                // A JSON object in place of an array, such as {"result":"1"}, fails here and is
                // handled as an error.
                JSONArray jSONArray = new JSONArray(new JSONTokener(string));
                // An empty array is a failure, like a malformed one.
                if (jSONArray.length() == 0) {
                    throw new JSONException("Empty reply");
                }
                // Only the first element is checked, and "1" counts as success. A missing "result"
                // key throws JSONException.
                if (jSONArray.getJSONObject(0).getString("result").equals("1")) {
                    // isSending stays true on this path. GroupDoneRunnable finishes the activity,
                    // so no further save starts from it.
                    request.activity.runOnUiThread(new GroupDoneRunnable(request.activity, R.string.toast_group_changed));
                    return;
                }
                Group_Change_Activity group_Change_Activity = request.activity;
                // showToast hands the toast to the UI thread itself.
                group_Change_Activity.showToast(group_Change_Activity.getResources().getString(R.string.image_has_been_error_sended));
                request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
                // The activity is kept here so that the one reset after the inner try covers both
                // the rejected-result path and the IOException path.
                activity = request.activity;
            } catch (IOException e) {
                e.printStackTrace();
                Group_Change_Activity group_Change_Activity2 = request.activity;
                group_Change_Activity2.showToast(group_Change_Activity2.getResources().getString(R.string.image_has_been_error_sended));
                request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
                activity = request.activity;
            }
            // Reached after a rejected result or an IOException. The success path returns before
            // this line.
            activity.isSending = false;
        } catch (JSONException e) {
            // Reached for malformed JSON, an empty array or a missing result key, for example a
            // reply of {} in place of an array.
            e.printStackTrace();
            Group_Change_Activity group_Change_Activity3 = request.activity;
            group_Change_Activity3.showToast(group_Change_Activity3.getResources().getString(R.string.image_has_been_error_sended));
            request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
            request.activity.isSending = false;
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Transport failures, such as a timeout, get the same toast, hidden bar and flag reset as
        // a rejected reply.
        iOException.printStackTrace();
        Group_Change_Activity.UploadImageRequest request = this.handler;
        Group_Change_Activity group_Change_Activity = request.activity;
        group_Change_Activity.showToast(group_Change_Activity.getResources().getString(R.string.image_has_been_error_sended));
        request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
        request.activity.isSending = false;
    }
}
