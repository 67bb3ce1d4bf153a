/*
 * Decides whether a message was sent. Only an HTTP success whose JSON array has "result" "1" in
 * its first object counts; bad status, bad JSON and network failure all end as not sent. Both
 * onResponse and onFailure end in finish, which posts DeferredTaskRunnable kind 0 first. Then it
 * posts either SetResultRunnable with true, or the error toast followed by re-enabling sending.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

/**
 * Reply to sending the message: the loading view is hidden on every path. A "result" of "1"
 * returns to the message list; anything else shows the error and allows sending again.
 */
public final class HideViewCallback implements Callback {
    public final Group_Create_Message_Activity.SendMessageTask holder;

    public HideViewCallback(Group_Create_Message_Activity.SendMessageTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Starts false, so any exception below counts as a failed send.
        boolean sent = false;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
            // An empty array gives false without reading; a first object without "result" throws
            // and also gives false.
            sent = jsonArray.length() != 0 && jsonArray.getJSONObject(0).getString("result").equals("1");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        finish(sent);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        finish(false);
    }

    private void finish(boolean sent) {
        Group_Create_Message_Activity activity = holder.outer;
        // Posted before the result or error steps, so it runs first on the UI queue.
        activity.runOnUiThread(new DeferredTaskRunnable(this, 0));
        if (sent) {
            activity.runOnUiThread(new SetResultRunnable(activity, true));
        } else {
            activity.showToast(activity.getResources().getString(R.string.image_has_been_error_sended));
            activity.runOnUiThread(() -> activity.setSending(true));
        }
    }
}
