/*
 * Runs when the delete dialog button is pressed. It shows the progress bar, sets the activity's
 * deleting flag and posts a multipart form to the delete script. GroupCheckResponseCallback
 * receives the reply through the same DeleteRequest and undoes the flag and the progress bar on
 * failure.
 */
package tat.example.ildar.seer.groups;

import android.content.DialogInterface;
import android.view.View;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tat.example.ildar.seer.SetVisibilityRunnable;
import tat.example.ildar.seer.service.DeviceInfo;

public final class GroupDeleteListener implements DialogInterface.OnClickListener {

    public final Group_Change_Activity activity;

    public GroupDeleteListener(final Group_Change_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Nothing is sent if the activity is already finishing.
        if (!this.activity.isFinishing()) {
            Group_Change_Activity.DeleteRequest deleteTask = activity.new DeleteRequest();
            activity.runOnUiThread(new SetVisibilityRunnable(activity.progressBar, View.VISIBLE));
            activity.deleting = true;
            // The form carries the device user id, the group id and the admin email and account
            // values held by the activity, all read at the moment of the click.
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(activity.getContentResolver())).addFormDataPart("group_id", activity.groupId).addFormDataPart("admin_email", activity.gaeValue).addFormDataPart("admin_accid", activity.gaaiValue).build();
            Request.Builder requestBuilder = new Request.Builder();
            // sets the request URL from the base address and the script path
            com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), activity.baseUrl, "groups/control/delete_group.php", requestBuilder);
            Request request = requestBuilder.method("POST", requestBody).build();
            OkHttpClient okHttpClient = deleteTask.client;
            // enqueue runs the call asynchronously, so onClick returns at once and the result
            // arrives later on a worker thread.
            okHttpClient.newCall(request).enqueue(new GroupCheckResponseCallback(deleteTask));
        }
    }
}
