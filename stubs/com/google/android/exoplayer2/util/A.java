// Stand-in for ExoPlayer's NetworkTypeObserver (R8 name A): c() is the network type kept in b; a is its Listener.
package com.google.android.exoplayer2.util;

public final class A {
    public int b;

    public int c() {
        return b;
    }

    public interface a {
        void a(int networkType);
    }
}
