/*
 * Parses the group info reply and copies its fields into the list activity's state. These are the
 * names, description, owner and subscription status, admin id and name, and user and message
 * counts. Once the fields are stored, showGroupInfo is posted to the UI thread. The progress bar
 * is hidden at the end of every onResponse outcome, while onFailure only prints the error.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.SetVisibilityRunnable;

public final class GroupInfoCallback implements okhttp3.Callback {
    public final Group_Messages_List_Activity.LoadGroupInfoTask owner;

    public GroupInfoCallback(Group_Messages_List_Activity.LoadGroupInfoTask task) {
        this.owner = task;
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        JSONObject jSONObject;
        final Group_Messages_List_Activity.LoadGroupInfoTask task = this.owner;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            okhttp3.ResponseBody responseBody = response.body();
            String body = responseBody != null ? responseBody.string() : "";
            JSONArray jSONArray = new JSONArray(new JSONTokener(body));
            // An empty array leaves every activity field untouched and skips showGroupInfo.
            if (jSONArray.length() != 0) {
                jSONObject = jSONArray.getJSONObject(0);
                Group_Messages_List_Activity group_Messages_List_Activity = task.outer;
                group_Messages_List_Activity.myName = jSONObject.getString("mynm");
                group_Messages_List_Activity.groupName = jSONObject.getString("gn");
                // These two values are read but not stored. A missing "gts" or "gvs" key still
                // throws JSONException, which stops the assignments after it and leaves myName and
                // groupName already set.
                jSONObject.getString("gts");
                jSONObject.getString("gvs");
                group_Messages_List_Activity.groupDescription = jSONObject.getString("gd");
                group_Messages_List_Activity.ownerStatus = jSONObject.getString("ows");
                group_Messages_List_Activity.subscriptionStatus = jSONObject.getString("sas");
                group_Messages_List_Activity.adminUserId = jSONObject.getString("aui");
                group_Messages_List_Activity.adminName = jSONObject.getString("an");
                group_Messages_List_Activity.userCount = jSONObject.getInt("uc");
                group_Messages_List_Activity.messageCount = jSONObject.getInt("mc");
                // Negative counts are clamped to 0, so a reply with uc = -1 gives userCount 0.
                if (group_Messages_List_Activity.userCount < 0) {
                    group_Messages_List_Activity.userCount = 0;
                }
                if (group_Messages_List_Activity.messageCount < 0) {
                    group_Messages_List_Activity.messageCount = 0;
                }
                // A "gvs" value of "0" finishes the activity, but showGroupInfo is still posted
                // below.
                if (jSONObject.getString("gvs").equals("0")) {
                    group_Messages_List_Activity.finish();
                }
                // The fields are assigned before this post, so showGroupInfo sees the new values.
                group_Messages_List_Activity.runOnUiThread(group_Messages_List_Activity::showGroupInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after both catch blocks, so the progress bar is hidden on success, on an empty
        // array and on any IOException or JSONException.
        task.outer.runOnUiThread(new SetVisibilityRunnable(task.outer.progressBar, View.INVISIBLE));
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
    }
}
