/*
 * Handles the reply to Group_Comments_List_Activity's create-comment request. When a 2xx reply's
 * first array element has result "1", it marks the comments as changed and calls loadComments
 * again. Any other reply, a missing result key or a transport failure is only printed, and the
 * list stays as it was.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A "result" of "1" marks the comments as changed and reloads them with the stored request.
 */
public final class GroupCommentCreateCallback implements Callback {
    public final Group_Comments_List_Activity.CreateCommentTask task;

    public GroupCommentCreateCallback(Group_Comments_List_Activity.CreateCommentTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity activity = task.outer;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
            if (jsonArray.length() != 0 && jsonArray.getJSONObject(0).getString("result").equals("1")) {
                activity.commentsChanged = true;
                // This runs on the network callback thread. It passes the fixed second argument 2,
                // together with the target, page, filter, sort and option stored in the activity's
                // request fields.
                activity.loadComments(activity.requestTarget, 2, activity.requestPage, activity.requestFilter, activity.requestSort, activity.requestOption);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
