// Stand-in for ExoPlayer's ConditionVariable (R8 name f): b() opens it.
package com.google.android.exoplayer2.util;

public final class f {
    public boolean a;

    public synchronized void b() {
        a = true;
    }
}
