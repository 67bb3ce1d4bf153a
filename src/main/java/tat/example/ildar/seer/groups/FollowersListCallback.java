/*
 * Handles the followers HTTP response on an OkHttp background thread: it parses the body as a JSON
 * array and, for each object, posts a FollowerListUpdater to the activity's UI thread, or a toast
 * when the array is empty. The request wrapper gives access to the activity, whose remainingCount
 * and isLoading fields are written here from the background thread. After the response is handled,
 * whether parsing succeeded or not, the progress bar is hidden on the UI thread.
 */
package tat.example.ildar.seer.groups;

import android.util.Log;
import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SetVisibilityRunnable;

public final class FollowersListCallback implements okhttp3.Callback {
    public final Group_Followers_List_Activity.FollowersRequest activity;

    public FollowersListCallback(Group_Followers_List_Activity.FollowersRequest request) {
        this.activity = request;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String string;
        Group_Followers_List_Activity.FollowersRequest request = this.activity;
        try {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx response is closed and turned into an IOException, caught below,
                    // so isLoading is not reset for that response.
                    throw new IOException("Unexpected code " + response);
                }
                okhttp3.ResponseBody body = response.body();
                if (body != null) {
                    string = body.string();
                } else {
                    // A missing body becomes an empty string, which the JSONArray constructor
                    // rejects with a JSONException, so nothing is posted.
                    string = "";
                }
                JSONArray jSONArray = new JSONArray(new JSONTokener(string));
                Log.d("hhhh", "" + jSONArray);
                if (jSONArray.length() == 0) {
                    Group_Followers_List_Activity group_Followers_List_Activity = request.activity;
                    group_Followers_List_Activity.runOnUiThread(new GroupsToastRunnable(group_Followers_List_Activity, group_Followers_List_Activity.getResources().getString(R.string.nothing_found_text)));
                } else {
                    for (int index = 0; index < jSONArray.length(); index++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                        // Overwritten on every element, so after the loop remainingCount holds the
                        // last object's rm value.
                        request.activity.remainingCount = jSONObject.getInt("rm");
                        Group_Followers_List_Activity group_Followers_List_Activity2 = request.activity;
                        String id = jSONObject.getString("id");
                        String name = jSONObject.getString("name");
                        int number = jSONObject.getInt("number");
                        int length = jSONArray.length();
                        String uo = jSONObject.getString("uo");
                        // Each element posts its own runnable with its index and the array length;
                        // three objects give indices 0, 1, 2, each with length 3.
                        group_Followers_List_Activity2.runOnUiThread(new FollowerListUpdater(group_Followers_List_Activity2, id, name, uo, index, length, number));
                    }
                }
                Log.d("ttt", String.valueOf(jSONArray));
                // Reached only when parsing and posting finished without an exception.
                request.activity.isLoading = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        iOException.printStackTrace();
    }
}
