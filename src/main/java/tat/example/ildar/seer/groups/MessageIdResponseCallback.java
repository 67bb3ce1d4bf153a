/*
 * Reads the reply to a message id request. It stores the first object's "mes_id" string in the
 * create-message activity's messageId, then posts a VisibilityRunnable with mode 0 on the UI
 * thread. Every failure is only printed.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MessageIdResponseCallback implements Callback {

    public final Group_Create_Message_Activity.MessageIdLoader holder;

    public MessageIdResponseCallback(final Group_Create_Message_Activity.MessageIdLoader tempTask) {
        this.holder = tempTask;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Create_Message_Activity.MessageIdLoader task = this.holder;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody body = response.body();
            String jsonData = "";
            if (body != null) {
                jsonData = body.string();
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(jsonData));
            // An empty array returns silently, so messageId keeps its old value and nothing is
            // posted.
            if (jsonArray.length() == 0) {
                return;
            }
            JSONObject jsonObject;
            jsonObject = jsonArray.getJSONObject(0);
            // Only the first element is read. messageId is set before the runnable is posted, so
            // the value is already there when the UI step runs.
            task.outer.messageId = jsonObject.getString("mes_id");
            task.outer.runOnUiThread(new VisibilityRunnable(task.outer, 0));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        e.printStackTrace();
    }
}
