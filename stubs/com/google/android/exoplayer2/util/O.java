// Stand-in for ExoPlayer's Util (R8 name O): a_4 (decompiler name) is SDK_INT.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class O {
    public static final int a_4 = Build.VERSION.SDK_INT;
}
