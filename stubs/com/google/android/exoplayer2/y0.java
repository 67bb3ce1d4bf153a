// Stand-in for an ExoPlayer value type (R8 name y0) that exoplayer2/analytics/A takes.
package com.google.android.exoplayer2;

public final class y0 {
}
