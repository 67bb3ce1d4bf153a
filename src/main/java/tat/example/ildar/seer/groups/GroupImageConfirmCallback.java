/*
 * Handles the second step of a save with an image, which GroupChangeCallback starts through
 * ConfirmImageRequest.start. The reply must be a 2xx JSON array whose first element has result
 * "1". Only then does UploadImageRequest.send post the picked bytes as the third step. Any other
 * outcome, such as a bad status, an empty, malformed or rejected reply, or a transport failure,
 * shows the image error toast, hides the progress bar and clears isSending so that save can run
 * again.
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
 * Handles the reply to the image confirm request. A "1" result goes straight on to send an
 * UploadImageRequest, so the upload runs only after the confirm succeeded.
 */
public final class GroupImageConfirmCallback implements okhttp3.Callback {
    public final Group_Change_Activity.ConfirmImageRequest handler;

    public GroupImageConfirmCallback(Group_Change_Activity.ConfirmImageRequest request) {
        this.handler = request;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String string;
        Group_Change_Activity.ConfirmImageRequest request = this.handler;
        Group_Change_Activity activity;
        try {
            try {
                // A non-2xx reply is thrown as an IOException so it shares the read-failure
                // branch.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                okhttp3.ResponseBody body = response.body();
                if (body != null) {
                    // A null body becomes empty text, which the JSONArray constructor rejects, so
                    // control goes to the JSONException branch.
                    string = body.string();
                } else {
                    string = "";
                }
                JSONArray jSONArray = new JSONArray(new JSONTokener(string));
                // An empty array is a failure, like a malformed one.
                if (jSONArray.length() == 0) {
                    throw new JSONException("Empty reply");
                }
                // Only the first element is read. For example, [{"result":"0"}] falls through to
                // the toast below, and an element without result throws JSONException.
                if (jSONArray.getJSONObject(0).getString("result").equals("1")) {
                    // This runs on the network callback thread, and isSending is not cleared on
                    // this path.
                    Group_Change_Activity.UploadImageRequest.send(request.activity.new UploadImageRequest());
                    return;
                }
                Group_Change_Activity group_Change_Activity = request.activity;
                // showToast posts the toast to the UI thread, so it can be called from this
                // network thread.
                group_Change_Activity.showToast(group_Change_Activity.getResources().getString(R.string.image_has_been_error_sended));
                // Hiding the bar is posted because this callback does not run on the UI thread.
                request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
                // The activity is kept here so that the one isSending reset after the inner try
                // serves both this path and the IOException path.
                activity = request.activity;
            } catch (IOException e) {
                e.printStackTrace();
                Group_Change_Activity group_Change_Activity2 = request.activity;
                group_Change_Activity2.showToast(group_Change_Activity2.getResources().getString(R.string.image_has_been_error_sended));
                request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
                activity = request.activity;
            }
            // Reached after a rejected result or an IOException. The success path returns earlier.
            activity.isSending = false;
        } catch (JSONException e) {
            // Malformed JSON or a missing "result" key ends here, with the same toast and flag
            // reset.
            e.printStackTrace();
            Group_Change_Activity group_Change_Activity3 = request.activity;
            group_Change_Activity3.showToast(group_Change_Activity3.getResources().getString(R.string.image_has_been_error_sended));
            request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
            request.activity.isSending = false;
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Transport failure gets the same toast and isSending reset as a rejected reply.
        iOException.printStackTrace();
        Group_Change_Activity.ConfirmImageRequest request = this.handler;
        Group_Change_Activity group_Change_Activity = request.activity;
        group_Change_Activity.showToast(group_Change_Activity.getResources().getString(R.string.image_has_been_error_sended));
        request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
        request.activity.isSending = false;
    }
}
