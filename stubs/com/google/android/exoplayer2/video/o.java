// Stand-in for ExoPlayer's VideoFrameReleaseHelper (R8 name o): vsync duration k and offset l; b.a is DisplayHelper.Listener.
package com.google.android.exoplayer2.video;

import android.view.Display;

public final class o {
    public long k, l;

    public interface b {
        interface a {
            void a(Display display);
        }
    }
}
