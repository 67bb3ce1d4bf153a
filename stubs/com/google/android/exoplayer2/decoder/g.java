// Stand-in for ExoPlayer's DecoderCounters (R8 name g).
package com.google.android.exoplayer2.decoder;

public final class g {
}
