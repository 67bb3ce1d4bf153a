/*
 * Handles the profile-load response. It reads the body, parses it as a JSON array and takes the
 * "usim" value of the first object as an integer. A nonzero value sets usimEnabled; zero leaves it
 * as it was. For a non-empty array it then posts ProfileLoadedRunnable with the raw body and
 * AvatarDownloadRunnable to the UI thread, in that order; an empty array posts nothing. Parse
 * errors post profile_load_error, non-2xx codes post toast_not_network, and transport failures are
 * only logged.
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

public final class UsimCallback implements Callback {

    public final My_Profile_Activity.ProfileLoader holder;

    public UsimCallback(My_Profile_Activity.ProfileLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        My_Profile_Activity.ProfileLoader holder = this.holder;
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }

            ResponseBody data = response.body();
            final String responseData = data != null ? data.string() : "";

            try {
                JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
                if (jsonArray.length() != 0) {
                    // Example: [{"usim":"2"}] sets the flag, [{"usim":"0"}] leaves it, and
                    // [{"usim":"x"}] throws NumberFormatException into the profile_load_error
                    // branch.
                    int usim = Integer.parseInt(jsonArray.getJSONObject(0).getString("usim"));
                    if (usim != 0)
                        holder.activity.usimEnabled = true;
                    holder.activity.runOnUiThread(new ProfileLoadedRunnable(holder.activity, responseData));
                    holder.activity.runOnUiThread(new AvatarDownloadRunnable(holder.activity));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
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
