/*
 * Receives a profile-data response on OkHttp's background thread and reads the whole body as a
 * string. It posts an F task built from this callback, 3 and that string to the UI thread, and
 * then empties the activity's userStatus. Non-2xx codes become a logged IOException and nothing is
 * posted; transport failures are only logged.
 */
package tat.example.ildar.seer.profile;

import com.google.android.exoplayer2.audio.F;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProfileLoadCallback implements Callback {

    public final My_Profile_Activity.ProfileDataRequest holder;

    public ProfileLoadCallback(My_Profile_Activity.ProfileDataRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        My_Profile_Activity.ProfileDataRequest holder = this.holder;

        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody data = response.body();
            // A missing body is passed on as "".
            final String responseData = data != null ? data.string() : "";
            holder.activity.runOnUiThread(new F(this, 3, responseData));
            holder.activity.userStatus = "";
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
