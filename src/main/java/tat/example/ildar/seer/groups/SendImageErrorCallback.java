package tat.example.ildar.seer.groups;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tat.example.ildar.seer.R;

/**
 * Only transport failures show a toast. Any received response is closed unread, even one with an
 * error status.
 */
public final class SendImageErrorCallback implements Callback {

    public final Group_Create_Message_Activity.ImageSendHolder holder;

    public SendImageErrorCallback(final Group_Create_Message_Activity.ImageSendHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }

    @Override
    public final void onFailure(final Call call, final IOException e2) {
        e2.printStackTrace();
        Group_Create_Message_Activity task = this.holder.outer;
        task.showToast(task.getResources().getString(R.string.image_has_been_error_sended));
    }
}
