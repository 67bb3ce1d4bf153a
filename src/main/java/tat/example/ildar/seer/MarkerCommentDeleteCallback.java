/*
 * Receives the reply to a request to delete a marker comment. On a successful reply whose first
 * element has result "1", it shows a toast, hides the marker sheet and starts a PositionTask at
 * the saved camera coordinates so the markers are reloaded. Any other reply or failure is only
 * printed.
 */
package tat.example.ildar.seer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/** On result "1": toast, hide the marker sheet and reload the markers around the camera. */
public final class MarkerCommentDeleteCallback implements Callback {
    public final Main_Activity.DeleteMarkerCommentTask task;

    public MarkerCommentDeleteCallback(Main_Activity.DeleteMarkerCommentTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Closes the response before throwing, so the shared catch below only prints the error
            // and the UI is left unchanged.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
            // An empty array, or a first object whose result is anything other than "1", leaves
            // the sheet as it is.
            if (jsonArray.length() != 0 && jsonArray.getJSONObject(0).getString("result").equals("1")) {
                Main_Activity activity = task.outer;
                activity.showToast(activity.getString(R.string.toast_comment_deleted));
                // OkHttp delivers this callback off the main thread, so the sheet change is posted
                // to the UI thread.
                activity.runOnUiThread(() -> activity.sheet.setState(BottomSheetBehavior.STATE_HIDDEN));
                Main_Activity.PositionTask.start(activity.new PositionTask(), activity.savedLatitude, activity.savedLongitude);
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
