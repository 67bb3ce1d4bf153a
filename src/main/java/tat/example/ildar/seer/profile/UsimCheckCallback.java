/*
 * Reads the "usim" setting from a server reply and then posts an avatar reload. The body is parsed
 * as a JSON array; a nonzero integer in the first object's "usim" sets usimEnabled, and zero
 * leaves it as it was. AvatarReloadRunnable is posted to the UI thread after any successful parse,
 * even of an empty array. A parse error posts profile_load_error instead and skips the reload.
 * Non-2xx codes post toast_not_network; transport failures are only logged.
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

public final class UsimCheckCallback implements Callback {

    public final My_Profile_Activity.UsimCheckRequest holder;

    public UsimCheckCallback(My_Profile_Activity.UsimCheckRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        My_Profile_Activity.UsimCheckRequest holder = this.holder;
        try {
            if (!response.isSuccessful()) {
                response.close();
                // The exception is thrown only to reach the outer catch, so an HTTP error code
                // also shows the no-network toast.
                throw new IOException("Unexpected code " + response);
            }

            ResponseBody data = response.body();
            final String responseData = data != null ? data.string() : "";

            try {
                JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
                if (jsonArray.length() != 0) {
                    int usim = Integer.parseInt(jsonArray.getJSONObject(0).getString("usim"));
                    if (usim != 0)
                        holder.activity.usimEnabled = true;
                }
                // Unlike in UsimCallback, this post sits outside the length check, so [] still
                // reloads the avatar, with usimEnabled unchanged.
                holder.activity.runOnUiThread(new AvatarReloadRunnable(holder.activity));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // Malformed JSON (or a "usim" that is no number) and unsuccessful responses each
                // post a distinct UI task.
                holder.activity.runOnUiThread(new MyProfileToastRunnable(holder.activity, R.string.profile_load_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            holder.activity.runOnUiThread(new MyProfileToastRunnable(holder.activity, R.string.toast_not_network));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
