/*
 * Handles the server's reply to a group delete request. A successful status with a JSON array
 * whose first object has result "1" posts the deleted-group runnable on the activity. Every other
 * outcome goes to onFailure, including non-2xx codes, unparsable JSON and a null body; onFailure
 * clears the deleting flag and hides the progress bar.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tat.example.ildar.seer.R;

public final class GroupCheckResponseCallback implements Callback {

    public final Group_Change_Activity.DeleteRequest holder;

    public GroupCheckResponseCallback(final Group_Change_Activity.DeleteRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Change_Activity.DeleteRequest task = this.holder;
        try {
            // The response is closed before throwing so its connection is released; the
            // IOException is caught below and routed to onFailure like a transport error.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            // A null body leaves the empty string, which the JSONArray parse rejects with a
            // JSONException, so that case also ends in onFailure.
            String jsonData = "";
            if (body != null) {
                jsonData = body.string();
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(jsonData));
            // Only a first element whose "result" is "1" posts the UI runnable. An empty array,
            // another result or an error goes to onFailure.
            if (jsonArray.length() != 0 && jsonArray.getJSONObject(0).getString("result").equals("1")) {
                task.outer.runOnUiThread(new GroupDoneRunnable(task.outer, R.string.toast_group_deleted));
            } else {
                onFailure(call, new IOException("Not deleted: " + jsonData));
            }
        } catch (IOException e) {
            onFailure(call, e);
        } catch (JSONException e) {
            // The JSONException is wrapped because onFailure takes only an IOException.
            onFailure(call, new IOException(e));
        }
    }

    /** Says so, hides the progress bar and resets deleting. */
    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
        Group_Change_Activity activity = holder.outer;
        // Resets the flag that GroupDeleteListener set before sending the request.
        activity.deleting = false;
        activity.showToast(activity.getString(R.string.image_has_been_error_sended));
        // The bar is hidden through runOnUiThread because OkHttp calls enqueued callbacks on a
        // worker thread.
        activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.INVISIBLE));
    }
}
