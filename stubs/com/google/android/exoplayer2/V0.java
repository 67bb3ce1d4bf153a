// Stand-in for ExoPlayer's Player (R8 name V0; ExoPlayer is not served).
package com.google.android.exoplayer2;

public interface V0 {
}
