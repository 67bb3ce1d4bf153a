// Stand-in for ExoPlayer's DefaultAudioSink: only the release statics exoplayer2/audio/F uses (lock g0, executor h0, pending count i0).
package com.google.android.exoplayer2.audio;

import java.util.concurrent.ExecutorService;

public final class DefaultAudioSink {
    public static final Object g0 = new Object();
    public static ExecutorService h0;
    public static int i0;
}
