package tat.example.ildar.seer.groups;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SetVisibilityRunnable;

/**
 * Handles the reply to a join request. A "1" result goes straight on to send a ChangeRequest, so
 * that step runs only after the join succeeded.
 */
public final class GroupChangeCallbackD implements okhttp3.Callback {
    public final Group_Change_Activity.GroupJoinHolder handler;

    public GroupChangeCallbackD(Group_Change_Activity.GroupJoinHolder groupJoinHolder) {
        this.handler = groupJoinHolder;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String string;
        Group_Change_Activity.GroupJoinHolder groupJoinHolder = this.handler;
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
                    string = body.string();
                } else {
                    string = "";
                }
                JSONArray jSONArray = new JSONArray(new JSONTokener(string));
                // An empty array is a failure, like a malformed one.
                if (jSONArray.length() == 0) {
                    throw new JSONException("Empty reply");
                }
                if (jSONArray.getJSONObject(0).getString("result").equals("1")) {
                    // This runs on the network callback thread, and isSending is not cleared on
                    // this path.
                    Group_Change_Activity.ChangeRequest.send(groupJoinHolder.activity.new ChangeRequest());
                    return;
                }
                Group_Change_Activity group_Change_Activity = groupJoinHolder.activity;
                group_Change_Activity.showToast(group_Change_Activity.getResources().getString(R.string.image_has_been_error_sended));
                groupJoinHolder.activity.runOnUiThread(new SetVisibilityRunnable(groupJoinHolder.activity.progressBar, View.INVISIBLE));
                activity = groupJoinHolder.activity;
            } catch (IOException e) {
                e.printStackTrace();
                Group_Change_Activity group_Change_Activity2 = groupJoinHolder.activity;
                group_Change_Activity2.showToast(group_Change_Activity2.getResources().getString(R.string.image_has_been_error_sended));
                groupJoinHolder.activity.runOnUiThread(new SetVisibilityRunnable(groupJoinHolder.activity.progressBar, View.INVISIBLE));
                activity = groupJoinHolder.activity;
            }
            // Reached after a rejected result or an IOException. The success path returns earlier.
            activity.isSending = false;
        } catch (JSONException e) {
            // Malformed JSON or a missing "result" key ends here, with the same toast and flag
            // reset.
            e.printStackTrace();
            Group_Change_Activity group_Change_Activity3 = groupJoinHolder.activity;
            group_Change_Activity3.showToast(group_Change_Activity3.getResources().getString(R.string.image_has_been_error_sended));
            groupJoinHolder.activity.runOnUiThread(new SetVisibilityRunnable(groupJoinHolder.activity.progressBar, View.INVISIBLE));
            groupJoinHolder.activity.isSending = false;
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Transport failure gets the same toast and isSending reset as a rejected reply.
        iOException.printStackTrace();
        Group_Change_Activity.GroupJoinHolder groupJoinHolder = this.handler;
        Group_Change_Activity group_Change_Activity = groupJoinHolder.activity;
        group_Change_Activity.showToast(group_Change_Activity.getResources().getString(R.string.image_has_been_error_sended));
        groupJoinHolder.activity.runOnUiThread(new SetVisibilityRunnable(groupJoinHolder.activity.progressBar, View.INVISIBLE));
        groupJoinHolder.activity.isSending = false;
    }
}
