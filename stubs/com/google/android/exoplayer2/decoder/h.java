// Stand-in for ExoPlayer's DecoderOutputBuffer (R8 name h); its Owner (a) declares nothing, since exoplayer2/text/cea/d implements none.
package com.google.android.exoplayer2.decoder;

public abstract class h {
    public interface a {
    }
}
