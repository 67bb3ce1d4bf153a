// Stand-in for ExoPlayer's FlagSet (R8 name m).
package com.google.android.exoplayer2.util;

public final class m {
}
