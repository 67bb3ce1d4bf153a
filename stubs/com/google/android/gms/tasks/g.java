// Stand-in for the R8 name (g) of play-services-tasks' TaskCompletionSource as exoplayer2/audio/F calls it.
package com.google.android.gms.tasks;

public final class g<T> extends TaskCompletionSource<T> {
    public void c(T result) {
        setResult(result);
    }

    public void b(Exception e) {
        setException(e);
    }
}
