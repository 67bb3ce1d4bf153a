// Stand-in for RuStore core's Task (R8 name g; the SDK is not served): a finished result or error, handed to listeners on the main looper.
package ru.rustore.sdk.core.tasks;

import android.os.Handler;
import android.os.Looper;

public final class g<T> {
    private final T result;
    private final Throwable error;

    public g(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public void a(e<T> onSuccess, d onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                if (onSuccess != null) onSuccess.onSuccess(result);
            } else if (onFailure != null) {
                onFailure.onFailure(error);
            }
        });
    }
}
