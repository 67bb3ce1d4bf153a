/*
 * Handles the server reply to a message delete request. A successful HTTP reply with a non-empty
 * JSON array body shows a toast, reloads the messages and clears the pending delete id. Errors are
 * only printed.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class DeleteMessageCallback implements okhttp3.Callback {
    public final Group_Messages_List_Activity.DeleteMessageTask holder;

    public DeleteMessageCallback(Group_Messages_List_Activity.DeleteMessageTask task) {
        this.holder = task;
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        final Group_Messages_List_Activity.DeleteMessageTask task = this.holder;
        try {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    // Caught by the inner handler, which only prints it, so the user sees nothing.
                    throw new IOException("Unexpected code " + response);
                }
                okhttp3.ResponseBody responseBody = response.body();
                String body = responseBody != null ? responseBody.string() : "";

                // A reply of "[]" returns before any UI work. A body that is not a JSON array
                // throws JSONException, which the outer handler prints.
                if (new JSONArray(new JSONTokener(body)).length() == 0) {
                    return;
                }
                task.outer.showToast(task.outer.getResources().getString(R.string.toast_del_message_sended_text));
                task.outer.reloadMessages();
                // The id is reset to empty only on a confirmed delete, so any other outcome leaves
                // it set.
                task.outer.pendingDeleteId = "";
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
    }
}
