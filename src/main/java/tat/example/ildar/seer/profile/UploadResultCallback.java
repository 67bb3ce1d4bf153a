/*
 * Processes the server's reply to an image upload. When the first element of the returned JSON
 * array has result "1", it posts the toast_avatar_sended toast and calls handleUploadSuccess. Any
 * other result, a non-2xx code, malformed or keyless JSON, or a transport failure shows an error
 * toast unless uploadCancelled is set. It then resets that flag to false and calls
 * handleUploadFailure with the holder's uploadData. An empty array calls neither handler.
 */
package tat.example.ildar.seer.profile;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class UploadResultCallback implements Callback {

    public final My_Profile_Activity.UploadRequest holder;

    public UploadResultCallback(My_Profile_Activity.UploadRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        My_Profile_Activity.UploadRequest holder = this.holder;
        try {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                ResponseBody data = response.body();
                // A missing body becomes "", which JSONArray rejects, so it ends in the
                // JSONException branch below.
                String responseData = data != null ? data.string() : "";
                JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));

                if (jsonArray.length() != 0) {
                    if (jsonArray.getJSONObject(0).getString("result").equals("1")) {
                        holder.activity.runOnUiThread(new MyProfileToastRunnable(holder.activity, R.string.toast_avatar_sended));
                        // The success path leaves uploadCancelled unchanged, so a flag set during
                        // a successful upload still suppresses the next error toast.
                        My_Profile_Activity.handleUploadSuccess(holder.activity);
                    } else {
                        if (!holder.activity.uploadCancelled)
                            holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));

                        holder.activity.uploadCancelled = false;
                        // Each failure path resets the flag before calling handleUploadFailure, so
                        // at that call uploadCancelled is already false.
                        My_Profile_Activity.handleUploadFailure(holder.activity, holder.uploadData);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (!holder.activity.uploadCancelled)
                    holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
                holder.activity.uploadCancelled = false;
                My_Profile_Activity.handleUploadFailure(holder.activity, holder.uploadData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (!holder.activity.uploadCancelled)
                holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
            holder.activity.uploadCancelled = false;
            My_Profile_Activity.handleUploadFailure(holder.activity, holder.uploadData);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure takes the same route as a bad reply, including the failure handler.
        e.printStackTrace();
        My_Profile_Activity.UploadRequest holder = this.holder;
        if (!holder.activity.uploadCancelled)
            holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
        holder.activity.uploadCancelled = false;
        My_Profile_Activity.handleUploadFailure(holder.activity, holder.uploadData);
    }
}
