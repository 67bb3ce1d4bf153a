/*
 * OkHttp callback for the city messages request. A successful reply body is read on the network
 * thread and handed to showMessages on the UI thread. After every reply or failure, it posts
 * DispatchRunnable 2.
 */
package tat.example.ildar.seer.cities;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tat.example.ildar.seer.DispatchRunnable;

/** Hands the city messages reply to the UI thread; the progress is hidden after every reply or failure. */
public final class CitiesCallback implements Callback {
    public final City_Messages_List_Activity.CitiesTask task;

    public CitiesCallback(City_Messages_List_Activity.CitiesTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A non-2xx reply is thrown and caught below, so showMessages is never called and only
            // the trailing DispatchRunnable runs.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            // The body is read here, off the UI thread, and only the resulting string crosses to
            // the UI thread.
            final String body = response.body().string();
            task.activity.runOnUiThread(() -> task.activity.showMessages(body));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so it runs after success and after a caught IOException
        // alike.
        task.activity.runOnUiThread(new DispatchRunnable(2, this));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        task.activity.runOnUiThread(new DispatchRunnable(2, this));
    }
}
