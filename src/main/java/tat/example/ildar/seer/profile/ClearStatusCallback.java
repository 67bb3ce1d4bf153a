/*
 * Handles the reply to a status-clearing request on OkHttp's background thread. A successful
 * response empties the activity's userStatus and posts an F task built from 3 and the activity to
 * the UI thread. Unsuccessful responses and transport failures are only logged.
 */
package tat.example.ildar.seer.profile;

import tat.example.ildar.seer.F;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ClearStatusCallback implements Callback {

    public final My_Profile_Activity.ClearStatusRequest holder;

    public ClearStatusCallback(My_Profile_Activity.ClearStatusRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        My_Profile_Activity.ClearStatusRequest holder = this.holder;

        try {
            // A non-2xx code is turned into an IOException so that the catch below logs it and the
            // activity is left untouched.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }

            My_Profile_Activity activity = holder.activity;
            activity.userStatus = "";
            activity.runOnUiThread(new F(3, activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
