/*
 * Processes the server's answer to a confirm request. When the first element of the returned JSON
 * array carries result "1", it starts an image upload by sending a new UploadRequest. Any other
 * result, a non-2xx code, malformed JSON, a missing "result" key and transport failures all take
 * the same error path: an error toast unless uploadCancelled is set, then a reset of
 * uploadCancelled to false. An empty array ends the call with neither an upload nor a toast.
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

public final class ConfirmResultCallback implements Callback {

    public final My_Profile_Activity.ConfirmRequest holder;

    public ConfirmResultCallback(My_Profile_Activity.ConfirmRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        My_Profile_Activity.ConfirmRequest holder = this.holder;
        try {
            try {
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                ResponseBody data = response.body();
                // A missing body is read as "", which JSONArray rejects with a JSONException, so
                // it lands in the error path.
                String responseData = data != null ? data.string() : "";
                JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));

                if (jsonArray.length() != 0) {
                    if (jsonArray.getJSONObject(0).getString("result").equals("1"))
                        My_Profile_Activity.UploadRequest.send(holder.activity.new UploadRequest());
                    else {
                        // The flag suppresses exactly one error toast: with uploadCancelled true
                        // the toast is skipped, and the reset below lets the next failure show it
                        // again.
                        if (!holder.activity.uploadCancelled)
                            holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
                        holder.activity.uploadCancelled = false;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (!holder.activity.uploadCancelled)
                    holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
                holder.activity.uploadCancelled = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (!holder.activity.uploadCancelled)
                holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
            holder.activity.uploadCancelled = false;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        My_Profile_Activity.ConfirmRequest holder = this.holder;
        if (!holder.activity.uploadCancelled)
            holder.activity.showToast(holder.activity.getResources().getString(R.string.image_has_been_error_sended));
        holder.activity.uploadCancelled = false;
    }
}
