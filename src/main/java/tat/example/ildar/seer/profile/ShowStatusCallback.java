/*
 * Reacts to the status-reset request. Any response, even one with an error code, is closed unread,
 * and the toast_status_reset toast is posted to the UI thread through MyProfileToastRunnable.
 * Transport failures are only logged and show no toast.
 */
package tat.example.ildar.seer.profile;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tat.example.ildar.seer.R;

public final class ShowStatusCallback implements Callback {

    public final My_Profile_Activity.ShowStatusRequest holder;

    public ShowStatusCallback(My_Profile_Activity.ShowStatusRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        My_Profile_Activity.ShowStatusRequest holder = this.holder;
        response.close();
        holder.activity.runOnUiThread(new MyProfileToastRunnable(holder.activity, R.string.toast_status_reset));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
