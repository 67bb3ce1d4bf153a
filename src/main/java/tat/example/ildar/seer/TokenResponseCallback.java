package tat.example.ildar.seer;

import java.io.IOException;

public final class TokenResponseCallback implements okhttp3.f {
    @Override
    public final void a(okhttp3.E response) {
    }

    @Override
    public final void c(IOException e) {
        e.printStackTrace();
    }
}
