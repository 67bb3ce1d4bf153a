/*
 * Handles the upload reply for a video attached to a new group message. The holder supplies the
 * create-message activity, and the progress bar and two image views are passed in at construction.
 * If the first object of the JSON array has result "1", the progress bar is hidden and the
 * thumbnail and preview are updated on the UI thread. A different result, an HTTP error or a parse
 * error shows the video send error toast.
 */
package tat.example.ildar.seer.groups;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;


import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SetVisibilityRunnable;

public final class VideoSendResponseCallback implements Callback {

    public final Group_Create_Message_Activity.VideoSendHolder holder;
    public final ImageView thumbnail;
    public final ImageView preview;
    public final ProgressBar progressBar;

    public VideoSendResponseCallback(final Group_Create_Message_Activity.VideoSendHolder holder, final ProgressBar progressBar, final ImageView thumbnail, final ImageView preview) {
        this.holder = holder;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.preview = preview;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Create_Message_Activity.VideoSendHolder task = this.holder;
        try {
            // Closing the response before throwing releases it, and the catch below turns the
            // exception into the error toast.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            String jsonData = "";
            if (body != null) {
                // With a null body the empty string fails to parse and ends in the JSONException
                // toast.
                jsonData = body.string();
            }
            JSONObject jsonObject;
            JSONArray jsonArray = new JSONArray(new JSONTokener(jsonData));
            // An empty array returns with no toast and no change to any view, unlike the other
            // failure outcomes.
            if (jsonArray.length() == 0) {
                return;
            }
            jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject.getString("result").equals("1")) {
                // hideProgress receives the activity and the progress bar. The view updates that
                // follow are each posted with runOnUiThread.
                Group_Create_Message_Activity.hideProgress(task.outer, progressBar);
                Group_Create_Message_Activity activity = task.outer;
                ImageView imageView = this.thumbnail;
                activity.runOnUiThread(new tat.example.ildar.seer.D(3, imageView));
                Group_Create_Message_Activity activity1 = task.outer;
                ImageView imageView1 = this.preview;
                // Posted after the thumbnail step, so on the UI thread the two steps run in that
                // order.
                activity1.runOnUiThread(new SetVisibilityRunnable(imageView1, View.VISIBLE));
            } else {
                // A result other than "1" leaves the progress bar as it is and only shows the
                // toast.
                task.outer.showToast(task.outer.getResources().getString(R.string.toast_video_send_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            task.outer.showToast(task.outer.getResources().getString(R.string.toast_video_send_error));
        } catch (JSONException e) {
            e.printStackTrace();
            task.outer.showToast(task.outer.getResources().getString(R.string.toast_video_send_error));
        }
    }

    /**
     * Transport failures show the same toast as the other failures, and the progress bar is left
     * as it is.
     */
    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
        Log.d("ggg", e.toString());
        holder.outer.showToast(holder.outer.getResources().getString(R.string.toast_video_send_error));
    }
}
