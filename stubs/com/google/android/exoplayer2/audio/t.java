// Stand-in for ExoPlayer's AudioRendererEventListener (R8 name t) and its EventDispatcher (a, listener in b).
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.g;

public interface t {
    void r(Exception error);

    void e(g counters);

    void c(g counters);

    final class a {
        public final t b;

        public a(t b) {
            this.b = b;
        }
    }
}
