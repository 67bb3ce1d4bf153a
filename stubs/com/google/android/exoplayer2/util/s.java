// Stand-in for ExoPlayer's Log (R8 name s): f is Log.w.
package com.google.android.exoplayer2.util;

import android.util.Log;

public final class s {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
