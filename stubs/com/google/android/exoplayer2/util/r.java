// Stand-in for ExoPlayer's ListenerSet (R8 name r): its Event (a) and IterationFinishedEvent (b) as the analytics classes implement them.
package com.google.android.exoplayer2.util;

public final class r {
    public interface a<T> {
        void invoke(T listener);
    }

    public interface b<T> {
        void b(T listener, m flags);
    }
}
