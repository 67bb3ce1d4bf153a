/*
 * Callback that ignores the reply body. It closes each response so its connection is freed, and
 * prints the stack trace of any failure.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

public final class SilentCallback implements okhttp3.Callback {

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        response.close();
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
    }
}
