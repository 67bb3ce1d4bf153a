/*
 * Handles the reply to load_group_info.php, which Group_Change_Activity.onCreate enqueues. For
 * each element of the JSON array it writes gn, gd, sas, gae and gaai into the activity fields,
 * then posts GroupFormRunnable to fill the form and load the image. adminForm sends gae and gaai
 * later, so the save and image requests depend on this reply. Whatever happens inside onResponse,
 * hiding the progress bar is posted last.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.SetVisibilityRunnable;

/**
 * Copies group settings from the JSON reply into activity fields and posts a screen refresh.
 */
public final class GroupChangeInfoCallback implements okhttp3.Callback {
    public final Group_Change_Activity.InfoRequest handler;

    public GroupChangeInfoCallback(Group_Change_Activity.InfoRequest request) {
        this.handler = request;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String string;
        Group_Change_Activity.InfoRequest request = this.handler;
        try {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                okhttp3.ResponseBody body = response.body();
                if (body != null) {
                    // A null body becomes empty text, which the JSONArray constructor rejects with
                    // JSONException.
                    string = body.string();
                } else {
                    string = "";
                }
                // A JSON object in place of an array also fails here, so no field is written.
                JSONArray jSONArray = new JSONArray(new JSONTokener(string));
                // With several elements, each one overwrites the same fields, so the last one
                // wins. A refresh is posted per element.
                for (int index = 0; index < jSONArray.length(); index++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    Group_Change_Activity group_Change_Activity = request.activity;
                    // keys read without storing still have to be present, else the update stops
                    jSONObject.getString("mynm");
                    group_Change_Activity.groupName = jSONObject.getString("gn");
                    jSONObject.getString("gts");
                    jSONObject.getString("gvs");
                    group_Change_Activity.groupDescription = jSONObject.getString("gd");
                    jSONObject.getString("ows");
                    // A missing key from here on throws after gn and gd are already written. The
                    // fields are then partly updated, and no refresh is posted for that element.
                    group_Change_Activity.sasValue = jSONObject.getString("sas");
                    jSONObject.getString("aui");
                    group_Change_Activity.gaeValue = jSONObject.getString("gae");
                    group_Change_Activity.gaaiValue = jSONObject.getString("gaai");
                    // The fields are assigned before this refresh is posted.
                    group_Change_Activity.runOnUiThread(new GroupFormRunnable(group_Change_Activity));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted after success and after any caught error. An empty array reaches it with no
        // fields changed.
        request.activity.runOnUiThread(new SetVisibilityRunnable(request.activity.progressBar, View.INVISIBLE));
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Transport failures are only logged.
        iOException.printStackTrace();
    }
}
