package tat.example.ildar.seer.groups;

import java.io.IOException;

/**
 * The reply is discarded. Failures are only printed.
 */
public final class IgnoreResponseCallback implements okhttp3.f {

    @Override // okhttp3.f
    public final void a(okhttp3.E response) {
    }

    @Override // okhttp3.f
    public final void c(IOException e) {
        e.printStackTrace();
    }
}
