package tat.example.ildar.seer;

import java.io.IOException;

/**
 * OkHttp callback that discards the server's reply: success only closes the response to free the
 * connection, and failure only prints the stack trace.
 */
public final class TokenResponseCallback implements okhttp3.Callback {
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        response.close();
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
    }
}
